/*
 * Starts the all-brands request and passes the outcome to a BrandListCallback through
 * BrandListNetHandler. loadAllBrands shows the shared loading dialog before the GET, and the
 * handler dismisses it on both success and failure.
 */
package com.jalsania.bumpstobabes.brand.all;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.List;

public class AllBrandPresenter {
    public interface BrandListCallback {
        void onSuccess(List<Brand> brandList);

        void onError();
    }

    BrandListCallback callback;
    private String brandListUrl = "/a/brand/all_brand.json";

    public AllBrandPresenter(BrandListCallback callback) {
        this.callback = callback;
    }

    public void loadAllBrands() {
        BaseActivity.requestShowLoadingDialog();
        RequestClient.get(brandListUrl, new BrandListNetHandler(this));
    }
}
