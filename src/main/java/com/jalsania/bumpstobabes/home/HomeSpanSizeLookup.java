package com.jalsania.bumpstobabes.home;

import android.support.v7.widget.GridLayoutManager;

import com.jalsania.bumpstobabes.home.adapter.FloorAdapter;

/**
 * Floors, headers and footers take the whole row of the home list; items one cell each.
 */
class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /** The view type of an item (Item.getType). */
    private static final int TYPE_ITEM = 14;

    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        FloorAdapter adapter = fragment.mAdapter;
        if (adapter == null || adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)) {
            return HomeFragment.GRID_SPAN_COUNT;
        }
        int type = adapter.getContentItemViewType(adapter.toContentPosition(position));
        return type == TYPE_ITEM ? 1 : HomeFragment.GRID_SPAN_COUNT;
    }
}
