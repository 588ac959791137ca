/*
 * Contract for a view that can show and hide a filter panel.
 */
package com.jalsania.bumpstobabes.base;

public interface FilterPanelView {

    void showFilterView();

    void hideFilterView();
}
