/*
 * Hosts the recommended-items list: the screen's whole content is one fragment, and the
 * page-tracking hooks report a fixed page name with no page parameters and no source-page
 * defaults.
 */
package com.jalsania.bumpstobabes.items.recommend;

import android.os.Bundle;

import com.jalsania.bumpstobabes.base.BaseActivity;

public class RecommendItemsActivity extends BaseActivity {

    /** The screen is the list's fragment; a recreated screen gets its fragment back by itself. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RecommendItemsFragment_.builder().build())
                    .commit();
        }
    }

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
