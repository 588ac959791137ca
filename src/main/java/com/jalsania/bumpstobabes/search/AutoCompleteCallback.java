/*
 * Carries one autocomplete request's answer back to SearchAutoCompletePresenter, tagged with the
 * keyword that the request was sent for.
 */
package com.jalsania.bumpstobabes.search;

import com.jalsania.bumpstobabes.entity.net.AutoCompleteBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * The completions of one keyword; a failure shows none.
 */
class AutoCompleteCallback extends NetResultHandler<AutoCompleteBean> {
    final SearchAutoCompletePresenter presenter;
    /**
     * This is the untrimmed text of the request. showSuggestions compares it with the presenter's
     * current keyword, so an answer that arrives after the text changed is dropped.
     */
    final String keyword;

    AutoCompleteCallback(SearchAutoCompletePresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, AutoCompleteBean data, Object extra) {
        presenter.showSuggestions(keyword, data);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extra) {
        // A null bean makes showSuggestions hide the list, as long as the keyword is still
        // current.
        presenter.showSuggestions(keyword, null);
    }
}
