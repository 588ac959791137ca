package com.jalsania.bumpstobabes.search;

import java.util.List;

/**
 * A screen with a search box that lists suggestions (autocomplete words) while the user types.
 */
public interface SearchView {

    void showAutoCompleteList(List<String> keywords);

    void hideAutoCompleteList();
}
