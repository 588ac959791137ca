/*
 * Hosts the browse-history screen, reporting a fixed page name and null for both page parameters
 * and default source-page parameters.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.base.BaseActivity;

public class BrowseHistoryActivity extends BaseActivity {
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
