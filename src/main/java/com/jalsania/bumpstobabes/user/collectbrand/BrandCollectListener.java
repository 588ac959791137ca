/*
 * Turns a row's collect toggle into a collect or cancel request on the activity's presenter; local
 * state changes only when the success event arrives.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

class BrandCollectListener implements BrandListAdapter.OnBrandCollectListener {
    final CollectBrandActivity activity;

    BrandCollectListener(CollectBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectChanged(int brandId, boolean collect) {
        if (collect)
            activity.mBrandPresenter.collectBrand(brandId);
        else
            activity.mBrandPresenter.cancelCollect(brandId);
    }
}
