package com.jalsania.bumpstobabes.base;

/**
 * Views able to show or hide a filter panel.
 */
public interface FilterView2 {

    void showFilterView();

    void hideFilterView();
}
