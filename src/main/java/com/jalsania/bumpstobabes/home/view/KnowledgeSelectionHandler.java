/*
 * Applies a choice made in KnowledgeSiftPopup to a KnowledgeSiftFilterView. It sets the category
 * or sort label, stores the chosen index in the view's position field and then calls applyFilter
 * so the view acts on the new state.
 */
package com.jalsania.bumpstobabes.home.view;

import com.jalsania.bumpstobabes.R;

class KnowledgeSelectionHandler implements KnowledgeSiftPopup.KnowledgeSelectionListener {

    final KnowledgeSiftFilterView view;

    KnowledgeSelectionHandler(KnowledgeSiftFilterView view) {
        this.view = view;
    }

    @Override
    public void onCategorySelected(int index) {
        // Index 0 shows the generic label from resources rather than its array entry; for example,
        // index 3 shows filterItemNames[3].
        if (index == 0) {
            view.categoryText.setText(R.string.category);
        } else {
            view.categoryText.setText(KnowledgeSiftPopup.filterItemNames[index]);
        }
        view.currentCategoryPosition = index;
        view.applyFilter();
    }

    @Override
    public void onSortSelected(int index) {
        if (index == 0) {
            view.sortText.setText(R.string.sort);
        } else {
            view.sortText.setText(KnowledgeSiftPopup.sortTypeNames[index]);
        }
        view.currentSortTypePosition = index;
        view.applyFilter();
    }
}
