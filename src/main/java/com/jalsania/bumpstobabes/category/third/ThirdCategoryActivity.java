/*
 * Hosts the category detail fragment and supplies its page name and parameters to the base
 * activity. The category id and name come from the launch intent. The fragment is looked up by tag
 * first, so a recreated activity reuses the one the fragment manager restored instead of adding a
 * second.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.utils.LongParser;
import com.jalletra.dc.event.ParamsBuilder;

/**
 * 品类详情页
 */
public class ThirdCategoryActivity extends BaseActivity {
    public static final String KEY_CATEGORY_NAME = "catName";
    public static final String KEY_CATEGORY_ID = "catId";

    private static final String TAG_THIRD_CATEGORY = "TAG_THIRD_CATEGORY";

    private ThirdCategoryFragment mThirdCategoryFragment;

    public ThirdCategoryActivity() {
    }

    protected void afterViewInject() {
        // On recreation the fragment manager has already re-attached the fragment under this tag,
        // so nothing more is added.
        mThirdCategoryFragment = (ThirdCategoryFragment) getSupportFragmentManager().findFragmentByTag(TAG_THIRD_CATEGORY);
        if (mThirdCategoryFragment == null) {
            String categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
            // The id extra should hold a decimal number. A missing or unparsable one becomes -1, the
            // value showCategory() checks for.
            mThirdCategoryFragment = ThirdCategoryFragment.newInstance(parseCategoryId(categoryId), getIntent().getStringExtra(KEY_CATEGORY_NAME));
            // commitAllowingStateLoss lets the add go through even after the activity state was
            // saved, at the cost that this add may not be kept in that saved state.
            getSupportFragmentManager().beginTransaction().add(R.id.content, mThirdCategoryFragment, TAG_THIRD_CATEGORY).commitAllowingStateLoss();
        }
    }

    /**
     * Example: " 12 " trims to 12, while "abc" or null gives -1.
     */
    private static long parseCategoryId(String categoryId) {
        try {
            return categoryId != null ? Long.parseLong(categoryId.trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public String pageName() {
        return "品类详情页";
    }

    @Override
    public String pageParams() {
        // Reads the raw id extra again, rather than the parsed value, and puts it under the key
        // cateId.
        return new ParamsBuilder().put("cateId", LongParser.parseLongSafe(getIntent().getStringExtra(KEY_CATEGORY_ID))).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        // Returning null supplies no default parameters for this page.
        return null;
    }
}
