/*
 * Screen for the user's collected items; it only overrides BaseActivity's page hooks, giving a
 * fixed page name and null for both parameter hooks.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * 我的收藏--商品  首页
 */
public class MyCollectionActivity extends BaseActivity {

    @Override
    public String pageName() {
        return "我收藏的商品";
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
