package com.jalsania.bumpstobabes.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalletra.dc.event.ParamsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The routes "web" and "chat": shows one page in a WebFragment from the extras "url" (or
 * "enterUrl"), "title", "content" (HTML shown when there is no url), "method" ("post" posts
 * "postStringParam" to the url).
 * Subclasses build their own url in getIntentData. Back goes back in the page's history until
 * the page says it is at its end.
 */
public class WebActivity extends BaseActivity implements WebFragment.OnWebFragmentListener {

    public static final String EXTRA_URL = "url";
    /** The route "chat" (customer service) names its page so. */
    public static final String EXTRA_ENTER_URL = "enterUrl";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_POST_PARAM = "postStringParam";

    protected String mUrl;
    protected String mTitle;
    protected String mContent;
    protected String mMethod;
    protected String mPostParam;

    private boolean mPageEnd;

    private WebFragment mWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getIntentData();
        mWebFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.mFrameLayoutWeb);
        if (mWebFragment == null) {
            mWebFragment = WebFragment.newInstance(mUrl, mTitle, mContent, mMethod, mPostParam, true);
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayoutWeb, mWebFragment).commit();
        }
    }

    /** Reads the page to show from the extras. */
    protected void getIntentData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(EXTRA_URL);
        if (mUrl == null) {
            mUrl = intent.getStringExtra(EXTRA_ENTER_URL);
        }
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        mContent = intent.getStringExtra(EXTRA_CONTENT);
        mMethod = intent.getStringExtra(EXTRA_METHOD);
        mPostParam = intent.getStringExtra(EXTRA_POST_PARAM);
    }

    @Override
    public void onBackPressed() {
        if (!mPageEnd && mWebFragment != null && mWebFragment.canGoBack()) {
            mWebFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void setPageEnd(boolean pageEnd) {
        mPageEnd = pageEnd;
    }

    /**
     * One link card per share channel (WeChat friends, Moments, Weibo, QQ), the page's title
     * standing in for a missing share title and the share title for a missing text.
     */
    @Override
    public List<ShareData> genShareDataList(String title, String shareTitle, String shareContent,
                                            String shareUrl, String shareImgUrl) {
        String cardTitle = TextUtils.isEmpty(shareTitle) ? title : shareTitle;
        String cardText = TextUtils.isEmpty(shareContent) ? cardTitle : shareContent;
        List<ShareData> list = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            ShareData data = new ShareData();
            data.setShareType(ShareData.SHARE_TYPE_LINK);
            data.setTitle(cardTitle);
            data.setContent(cardText);
            data.setLink(shareUrl);
            data.setImageUrl(shareImgUrl);
            list.add(data);
        }
        return list;
    }

    @Override
    public String pageName() {
        return "网页";
    }

    @Override
    public String pageParams() {
        return new ParamsBuilder().put("url", mUrl).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
