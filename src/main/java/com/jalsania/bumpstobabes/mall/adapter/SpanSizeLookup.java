/*
 * Gives header and footer positions a span of 2 and content positions a span of 1, using the
 * adapter's header and content counts. For example, with 2 headers and 10 items, positions 0–1 and
 * 12 onward span 2 and positions 2–11 span 1.
 */
package com.jalsania.bumpstobabes.mall.adapter;

import android.support.v7.widget.GridLayoutManager;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;

public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private HeaderFooterAdapter adapter;

    public SpanSizeLookup(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        if (position < adapter.getHeaderCount()) {
            return 2;
        }

        if (position >= adapter.getHeaderCount() + adapter.getContentCount()) {
            return 2;
        }

        return 1;
    }
}
