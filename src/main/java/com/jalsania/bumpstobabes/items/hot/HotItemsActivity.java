/*
 * Screen that hosts the hot items list fragment in the window's content root and supplies fixed
 * page identification values to its base activity.
 */
package com.jalsania.bumpstobabes.items.hot;

import android.os.Bundle;

import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * 热门商品列表Activity。
 */
public class HotItemsActivity extends BaseActivity {

    /** The screen is the list's fragment; a recreated screen gets its fragment back by itself. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a first launch adds the fragment; adding it again after recreation would place a
        // second list over the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, HotItemsFragment_.builder().createFragment())
                    .commit();
        }
    }

    @Override
    public String pageName() {
        return "热门商品页";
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
