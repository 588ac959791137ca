/*
 * Delegates span lookup to the presenter's getSpanSize with the activity's adapter, giving list
 * items one span and header or footer rows two.
 */
package com.jalsania.bumpstobabes.brand;

/**
 * 获取spanSize
 */
class BrandSpanSizeLookup extends android.support.v7.widget.GridLayoutManager.SpanSizeLookup {
    final BrandDetailActivity activity;

    BrandSpanSizeLookup(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.mBrandDetailPresenter.getSpanSize(position, activity.mAdapter);
    }
}
