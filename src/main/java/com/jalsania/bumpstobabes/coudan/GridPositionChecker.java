package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration.SpacingRule;

class GridPositionChecker implements SpacingRule {
    final CoudanFragment fragment;

    GridPositionChecker(CoudanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLeftColumn(int position) {
        // Odd positions are the left column, e.g. 1, 3 and 5; position 0 never is.
        return position !=0 && (position + 1) % 2 == 0;
    }

    @Override
    public boolean hasSpacing(int position) {
        // Position 0 gets no spacing.
        return position != 0;
    }
}
