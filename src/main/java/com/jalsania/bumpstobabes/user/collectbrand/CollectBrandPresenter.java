/*
 * Sends four GET requests for the brand pages: the collected list, collect, cancel collect and
 * recommended hot brands, each with a callback holding this presenter so results reach view. Only
 * loadBrands shows the loading dialog, which its callback dismisses.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectBrandPresenter {
    CollectBrandView view;

    /**
     * Implemented by CollectBrandActivity; onSuccess and onError answer loadBrands,
     * onGetRecommendBrandList answers loadRecommendBrands.
     */
    public interface CollectBrandView {
        void onSuccess(List<Brand> brands);

        void onGetRecommendBrandList(List<Brand> brands);

        void onError();
    }

    public CollectBrandPresenter(CollectBrandView view) {
        this.view = view;
    }

    public void loadBrands() {
        BaseActivity.requestShowLoadingDialog();

        RequestClient.get("/a/brand/list.json", new CollectBrandListCallback(this));
    }

    public void collectBrand(int brandId) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as text, e.g. 42 becomes "42".
        params.put("brandId", String.valueOf(brandId));

        RequestClient.get("/a/brand/collect.json", params, new CollectSuccessCallback(this, brandId));
    }

    public void cancelCollect(int brandId) {
        Map<String, String> params = new HashMap<>();
        params.put("brandId", String.valueOf(brandId));

        RequestClient.get("/a/brand/cancel_collect.json", params, new CancelCollectCallback(this, brandId));
    }

    public void loadRecommendBrands() {
        RequestClient.get("/a/brand/hot_brand.json", new RecommendBrandCallback(this));
    }
}
