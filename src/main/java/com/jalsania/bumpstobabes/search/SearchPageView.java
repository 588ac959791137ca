package com.jalsania.bumpstobabes.search;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;

import java.util.List;

/**
 * The search page as SearchPresenter drives it: the default word, the hot words and the history.
 */
public interface SearchPageView {

    void addDefaultSearch(Operating.OperatingContent defaultSearch);

    void addHotSearch(OperatingGroup group, List<Operating.OperatingContent> hotWords, String extFields);

    /** The histories from the first search to the last. */
    void addHistorySearch(List<String> histories);

    void showLoading();

    void hideLoading();

    void showError();
}
