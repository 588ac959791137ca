package com.jalsania.bumpstobabes.search;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.entity.net.AutoCompleteBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the words that complete what is typed in a search box and hands them to
 * the box's screen. Only the answer for the keyword now in the box is shown: one that arrives
 * after the text changed again is dropped.
 */
public class SearchAutoCompletePresenter {

    private final SearchView view;
    private String currentKeyword;

    public SearchAutoCompletePresenter(SearchView view) {
        this.view = view;
    }

    /** The keyword the box holds now (set when a screen restores its text, or as the user types). */
    public void setCurrentKeyword(String keyword) {
        this.currentKeyword = keyword;
    }

    /** A blank text hides the list; any other asks for its completions. */
    public void onKeywordChanged(String keyword) {
        setCurrentKeyword(keyword);
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            view.hideAutoCompleteList();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("kw", keyword.trim());
        RequestClient.get("/a/search/autocomplete.json", params, new AutoCompleteCallback(this, keyword));
    }

    final void showSuggestions(String keyword, AutoCompleteBean bean) {
        if (!TextUtils.equals(keyword, currentKeyword)) {
            return;
        }
        if (bean == null || bean.autocomplete == null || bean.autocomplete.isEmpty()) {
            view.hideAutoCompleteList();
        } else {
            view.showAutoCompleteList(bean.autocomplete);
        }
    }
}
