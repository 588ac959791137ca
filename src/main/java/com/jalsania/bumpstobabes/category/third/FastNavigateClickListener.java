/*
 * Scrolls the fragment's list back to adapter position 0 when the fast-navigate button is tapped,
 * reaching the list through the fragment's package-visible field.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class FastNavigateClickListener implements FastNavigateButton.OnFastNavigateClickListener {

    final ThirdCategoryFragment fragment;

    FastNavigateClickListener(ThirdCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastNavigateClick() {
        fragment.mRecyclerView.scrollToPosition(0);
    }

}
