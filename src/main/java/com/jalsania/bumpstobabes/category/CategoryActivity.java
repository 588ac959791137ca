/*
 * Hosts WrapCategoryFragment with its back button shown, inside R.id.content, and reports a fixed
 * page name with no parameters.
 */
package com.jalsania.bumpstobabes.category;

import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.category.wrap.WrapCategoryFragment;

/**
 * The category screen on its own (the home screen's category shortcut): the category tab's
 * content, with a back button.
 */
public class CategoryActivity extends BaseActivity {
    private static final String TAG_CATEGORY = "TAG_CATEGORY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // After a recreation the fragment manager has already restored the tagged fragment, so a
        // second copy is not added.
        if (getSupportFragmentManager().findFragmentByTag(TAG_CATEGORY) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, WrapCategoryFragment.newInstance(true), TAG_CATEGORY)
                    .commit();
        }
    }

    @Override
    public String pageName() {
        return "分类页";
    }

    @Override
    public String pageParams() {
        // No page parameters are reported for this screen.
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
