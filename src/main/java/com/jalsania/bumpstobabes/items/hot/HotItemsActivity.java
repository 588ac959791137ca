package com.jalsania.bumpstobabes.items.hot;

import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * 热门商品列表Activity。
 */
public class HotItemsActivity extends BaseActivity {

    @Override
    public String pageName() {
        return "热门商品页";
    }

    @Override
    public String pageParams() {
        // This page reports no page parameters and no default source-page parameters.
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
