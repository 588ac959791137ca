package com.jalsania.bumpstobabes.items.recommend;

import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * Screen for the recommended-items list. It reports no page params and no default from-page
 * params.
 */
public class RecommendItemsActivity extends BaseActivity {

    @Override
    public String pageName() {
        return "推荐商品页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
