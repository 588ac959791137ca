/*
 * Mediates between the search page view and its data. loadHotSearch shows loading and requests the
 * operating groups for the channel's search block; the callback then calls back into
 * handleDefaultSearch and handleHotSearch to fill the view. The presenter also reads and clears
 * keyword history through its history store and keeps the first default-search item for the page.
 */
package com.jalsania.bumpstobabes.search;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.search.history.SearchHistoryManager;
import com.jalsania.bumpstobabes.utils.OperatingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter {
    /**
     * Package-visible so the network callback can hide loading or show errors on the view
     * directly.
     */
    SearchPageView view;
    private SearchHistoryManager historyStore;
    private Operating.OperatingContent defaultSearch;

    public SearchPresenter(SearchPageView view, Context context) {
        this.view = view;
        historyStore = new SearchHistoryManager(context);
    }

    public void recordHistory() {
        view.addHistorySearch(historyStore.getHistories());
    }

    public void loadHotSearch() {
        view.showLoading();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("blockId", String.valueOf(ChannelCode.getSearchBlockId()));
        RequestClient.get("/a/oper_group.json", params, new OperatingGroupCallback(this));
    }

    final void handleDefaultSearch(OperatingGroup.WrapOperatingGroup group) {
        List<Operating.OperatingContent> defaultOperatings = OperatingHelper.getOperatingContents(group);
        // Only the first item is kept; when the list is empty the previous default stays and the
        // view is not told anything.
        if (!defaultOperatings.isEmpty()) {//有默认默认搜索词
            defaultSearch = defaultOperatings.get(0);
            view.addDefaultSearch(defaultSearch);
        }
    }

    final void handleHotSearch(OperatingGroup group, OperatingGroup.WrapOperatingGroup wrapGroup, String extFields) {
        List<Operating.OperatingContent> operatings = OperatingHelper.getOperatingContents(wrapGroup);
        view.addHotSearch(group, operatings, extFields);
    }

    public void clearHistory() {
        historyStore.clear();
    }

    public boolean hasDefaultSearch() {
        // False both when no default has been stored and when the stored item's name is null or
        // empty.
        return getDefaultSearch() != null && !TextUtils.isEmpty(getDefaultSearch().name);
    }

    public Operating.OperatingContent getDefaultSearch() {
        return defaultSearch;
    }
}
