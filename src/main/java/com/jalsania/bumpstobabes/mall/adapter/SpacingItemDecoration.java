/*
 * Adds horizontal spacing to items laid out in two columns. For each child, the adapter position
 * is passed to a SpacingRule, which decides whether the child gets spacing and whether it sits in
 * the left column. DefaultSpacingRule spaces every position and takes the column from its parity.
 * ItemInfoSpacingRule skips header and footer rows and takes the parity of the content position,
 * so header rows do not shift the columns.
 */
package com.jalsania.bumpstobabes.mall.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private SpacingRule rules;
    private int spacing;

    public SpacingItemDecoration(SpacingRule rules, int spacing) {
        this.rules = rules;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only left and right are set, so an item the rule excludes keeps the zero offsets from
        // the base call. With an odd spacing such as 7, spacing / 2 is 3, so the gap between
        // columns is 6 while the outer edges stay 7.
        int index = parent.getChildAdapterPosition(view);
        if (rules.hasSpacing(index)) {
            if (rules.isLeftColumn(index)) {
                // With spacing 10 a left-column item gets left 10 and right 5 and a right-column
                // one left 5 and right 10, so outer edges and the gap between are all 10.
                outRect.right = spacing / 2;
                outRect.left = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        }
    }

    public static class DefaultSpacingRule implements SpacingRule {
        @Override
        public boolean isLeftColumn(int index) {
            // Even positions are the left column, so position 0 is on the left.
            return index % 2 == 0;
        }

        @Override
        public boolean hasSpacing(int index) {
            return true;
        }
    }

    public static class ItemInfoSpacingRule implements SpacingRule {
        private HeaderFooterAdapter itemInfo;

        public ItemInfoSpacingRule(HeaderFooterAdapter itemInfo) {
            this.itemInfo = itemInfo;
        }

        @Override
        public boolean isLeftColumn(int index) {
            // Example: with one header, adapter position 1 is content position 0 and goes to the
            // left column.
            return itemInfo.toContentPosition(index) % 2 == 0;
        }

        @Override
        public boolean hasSpacing(int index) {
            boolean isHeader = itemInfo.isHeaderPosition(index);
            boolean isFooter = itemInfo.isFooterPosition(index);
            return !isHeader && !isFooter;
        }
    }

    public interface SpacingRule {
        public boolean isLeftColumn(int index);
        public boolean hasSpacing(int index);
    }
}
