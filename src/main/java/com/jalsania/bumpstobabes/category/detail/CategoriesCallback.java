/*
 * Relays the subcategory request result to CategoryPresenter. A cache hit shows the cached
 * categories and hides loading. A network success shows the fresh categories and hides loading
 * only if no cache hit already did so. A failure shows the error state and hides loading.
 * CategoryPresenter.loadCategories sets the cache key and URL before it hands this handler to
 * RequestClient.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.jalsania.bumpstobabes.entity.net.CategoriesBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * 子分类列表请求回调
 */
class CategoriesCallback extends NetResultHandler<CategoriesBean> {
    final CategoryPresenter presenter;

    CategoriesCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCacheHit(CategoriesBean object, Object extra) {
        handleCache(object, extra);
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CategoriesBean object, Object extra) {
        handleResult(code, popup, object, extra);
    }

    protected void handleResult(Code code, Popup popup, CategoriesBean categoriesBean, Object extra) {
        // 命中缓存时loading已经隐藏过，这里不需要再隐藏
        presenter.showCategories(categoriesBean, !isHitCache());
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extra) {
        presenter.view.showError();
        presenter.view.hideLoading();
    }

    protected void handleCache(CategoriesBean categoriesBean, Object extra) {
        // The base implementation runs first, so whatever NetResultHandler does on a cache hit
        // still happens before the list is shown.
        super.onCacheHit(categoriesBean, extra);
        presenter.showCategories(categoriesBean, true);
    }
}
