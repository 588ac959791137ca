/*
 * Hosts a single search result fragment, built from string extras of the launching intent:
 * keyword, SKU code, category ids, label ids, tag ids, scan-QR flag and title. The same extras are
 * read again in pageParams to report the page's parameters as JSON, keeping only the non-empty
 * ones. The fragment is added under a fixed tag, so a recreated activity finds the restored
 * fragment instead of adding a second.
 */
package com.jalsania.bumpstobabes.search.result;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalletra.dc.event.ParamsBuilder;

/**
 * @Description: 搜索结果Activity
 */
public class SearchResultActivity extends BaseActivity {
    /**
     * Intent extra keys read by both the fragment setup and pageParams; pageParams writes its JSON
     * under the same literal strings.
     */
    public static final String KEY_WORD = "kw";              //搜索关键字
    public static final String KEY_SKU_CODE = "skuCode";
    public static final String KEY_TAG_IDS = "tagIds";      //标签ids
    public static final String KEY_TAG_NAME = "tagName";    //标签名称
    public static final String KEY_TAG_TITLE = "title";     //标题
    public static final String KEY_LABEL_IDS = "labelIds";
    public static final String KEY_SHOW_SCAN_QR = "showScanQR";
    public static final String KEY_CAT_IDS = "catIds";   //分类Id

    /**
     * Used both to look up and to add the fragment; the two must stay equal for reuse after
     * recreation to work.
     */
    private static final String TAG_SEARCH_RESULT = "TAG_SEARCH_RESULT";

    private SearchResultFragment mSearchResultFragment;

    protected void afterViewInject() {
        mSearchResultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag(TAG_SEARCH_RESULT);
        // Null only when no fragment was restored, as on first launch. After a configuration
        // change the fragment manager returns the existing one, and nothing is rebuilt.
        if (mSearchResultFragment == null) {
            String tagName = getIntent().getStringExtra(KEY_TAG_NAME);
            String title = getIntent().getStringExtra(KEY_TAG_TITLE);
            // An empty or missing title falls back to the tag name: with title absent and tagName
            // "Toys", the title becomes "Toys".
            if (TextUtils.isEmpty(title)) {
                title = tagName;
            }
            String labelIds = getIntent().getStringExtra(KEY_LABEL_IDS);
            String showScanQR = getIntent().getStringExtra(KEY_SHOW_SCAN_QR);
            String kw = getIntent().getStringExtra(KEY_WORD);
            String skuCode = getIntent().getStringExtra(KEY_SKU_CODE);
            String tagIds = getIntent().getStringExtra(KEY_TAG_IDS);
            String catIds = getIntent().getStringExtra(KEY_CAT_IDS);
            //空字符串和其他等于true的show.
            if (!("false".equals(showScanQR) || "true".equals(showScanQR))) {
                showScanQR = "true";
            }
            mSearchResultFragment = SearchResultFragment.newInstance(kw, skuCode, catIds, labelIds, tagIds, Boolean.valueOf(showScanQR), title);
            // commitAllowingStateLoss lets the add run even if the activity state was already
            // saved, instead of throwing.
            getSupportFragmentManager().beginTransaction().add(R.id.content, mSearchResultFragment, TAG_SEARCH_RESULT).commitAllowingStateLoss();
        }

    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public String pageName() {
        return "搜索结果页";
    }

    @Override
    public String pageParams() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        String kw = getIntent().getStringExtra(KEY_WORD);
        String skuCode = getIntent().getStringExtra(KEY_SKU_CODE);
        String tagIds = getIntent().getStringExtra(KEY_TAG_IDS);
        String tagName = getIntent().getStringExtra(KEY_TAG_NAME);
        String title = getIntent().getStringExtra(KEY_TAG_TITLE);
        String labelIds = getIntent().getStringExtra(KEY_LABEL_IDS);
        String catIds = getIntent().getStringExtra(KEY_CAT_IDS);
        String showScanQR = getIntent().getStringExtra(KEY_SHOW_SCAN_QR);
        // Each extra is added only when non-empty. Title and showScanQR are reported as received,
        // without the tag-name fallback or the true default applied in afterViewInject.
        if (!TextUtils.isEmpty(kw)) {
            paramsBuilder.put("kw", kw);
        }
        if (!TextUtils.isEmpty(skuCode)) {
            paramsBuilder.put("skuCode", skuCode);
        }
        if (!TextUtils.isEmpty(tagIds)) {
            paramsBuilder.put("tagIds", tagIds);
        }
        if (!TextUtils.isEmpty(tagName)) {
            paramsBuilder.put("tagName", tagName);
        }
        if (!TextUtils.isEmpty(title)) {
            paramsBuilder.put("title", title);
        }
        if (!TextUtils.isEmpty(labelIds)) {
            paramsBuilder.put("labelIds", labelIds);
        }
        if (!TextUtils.isEmpty(catIds)) {
            paramsBuilder.put("catIds", catIds);
        }
        if (!TextUtils.isEmpty(showScanQR)) {
            paramsBuilder.put("showScanQR", showScanQR);
        }
        return paramsBuilder.toJsonString();
    }
}
