/*
 * Handles the first-level category request for CategoryPresenter. Both a disk-cache hit and a
 * network success go to handleCategories, and a failure shows an error on the presenter's view.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.bumpstobabes.entity.net.CategoriesBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CategoriesRequest extends NetResultHandler<CategoriesBean> {
    final CategoryPresenter owner;

    CategoriesRequest(CategoryPresenter owner) {
        this.owner = owner;
    }

    @Override
    protected void onCacheHit(CategoriesBean data, Object rawData) {
        handleCacheHit(data, rawData);
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CategoriesBean data,Object rawData) {
        handleResult(code, popup, data, rawData);
    }
    /**
     * The second argument controls hiding the loading indicator. It is true here only when no
     * cache hit came first, because a cache hit has already hidden it.
     */
    protected void handleResult(Code code, Popup popup,CategoriesBean data,Object rawData){
        owner.handleCategories(data,!isHitCache());
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
        owner.view.showError();
        // After a cache hit the indicator is already gone, so a failure only hides it when nothing
        // was cached.
        if (!isHitCache()) {
            owner.view.hideLoading();
        }
    }

    protected void handleCacheHit(CategoriesBean data, Object rawData) {
        super.onCacheHit(data, rawData);
        owner.handleCategories(data, true);
    }



}
