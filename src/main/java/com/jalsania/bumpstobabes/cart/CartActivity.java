/*
 * Hosts the cart fragment from its layout as a standalone page, with a back arrow, and reports it
 * to analytics as its own page.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * 购物袋页面
 */
public class CartActivity extends BaseActivity {

    CartFragment mCartFragment;

    public void init() {
        mCartFragment = (CartFragment) getSupportFragmentManager().findFragmentById(R.id.mCartFragment);
        // The fragment is looked up by id and may be absent, so the back arrow is only turned on
        // when it is found.
        if (mCartFragment != null) mCartFragment.showTitleBack(true);
    }

    @Override
    public String pageName() {
        return "购物车-单页";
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
