/*
 * Shows a topic page driven by SpecialMallPresenter, which loads data and calls back through
 * PresenterView. Each callback becomes a RecyclerView header or footer keyed by fixed ids (1
 * cover, 2 web description, 3 filter bar, 4 empty notice, 5 loading) or, in web-only mode, a
 * standalone BTWebView. Sort and filter choices from both filter bars and from SiftActivity switch
 * the presenter to ITEM_LIST and reload. In web-only mode, the page's comment calls, InputView
 * sends and EventBus CommentSentEvent notifications all go through one CommentEditorHandler. The
 * share list is built once and handed to the router as JSON.
 */
package com.jalsania.bumpstobabes.mall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.common.utils.DensityUtils;
import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.FilterUtils;
import com.jalsania.bumpstobabes.filter.v2.SiftActivity;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.knowledge.comment.CommentSentEvent;
import com.jalsania.bumpstobabes.share.qq.QQShareHelper;
import com.jalsania.bumpstobabes.mall.adapter.ItemAdapter;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.mall.adapter.SpanSizeLookup;
import com.jalsania.bumpstobabes.mall.presenter.SpecialMallPresenter;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.LongParser;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.web.BTWebView;
import com.jalsania.bumpstobabes.web.bbweb.handlers.CommentDeleteHandler;
import com.jalsania.bumpstobabes.web.bbweb.handlers.CommentEditorHandler;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.InputView;
import com.jalsania.widgets.image.BumpsImageView;
import com.jalletra.dc.event.ParamsBuilder;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.UiThread;

public class SpecialMallActivity extends BaseActivity implements FilterView.OnFilterItemClickedListener,
        SpecialMallPresenter.PresenterView, InputView.SendCallback {

    private static final String OPTION_SHOW_SALE = "showSale";
    private static final String OPTION_SHOW_COLLECTION = "showCollection";
    private FilterEntity mFilterEntity;
    protected String mOption;
    SpecialMallPresenter mSpecialMallPresenter;
    /**
     * Stays Integer.MAX_VALUE until refreshItemsView adds the filter header, then holds the
     * position addHeader returned.
     */
    int mFilterPosition = Integer.MAX_VALUE; // filter view position
    private FilterView mFilterViewInList = null;
    private FooterLoadingView mFooterLoadingView;
    /**
     * Set true after any non-null page and false when the presenter delivers null.
     */
    boolean mHasMore = false;
    ItemAdapter mMallAdapter;

    protected RecyclerView mRecyclerView;
    private View mViewNoItemList;

    View mImageViewShare;
    protected TextView mTextViewTitle;
    protected FastNavigateButton mFastNavigateButton;
    protected View mViewNetError;
    protected View mViewOutLine;
    protected FilterView mFilterView;
    /**
     * Passed to the presenter, embedded in every share link and sent in the page parameters.
     */
    protected String topicId;
    protected String title;
    protected InputView mInputView;
    protected FrameLayout mFrameLayoutOnlyWeb;
    private BTWebView mBTWebView;
    /**
     * When it equals "true", ignoring case, showOnlyWebView asks the page to scroll to its
     * comments.
     */
    protected String fromMsg;
    /**
     * Exists only after showOnlyWebView; doSend and onEvent do nothing while it is null.
     */
    private CommentEditorHandler mInputViewRequestProcessor;
    private CommentDeleteHandler mDeleteCommentRequestProcessor;

    private static final String TAG = "SpecialMallActivity";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registers with EventBus so onEvent receives CommentSentEvent; onDestroy unregisters.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Expects the view fields, title and topicId to be set before it runs, since each view field
     * is dereferenced here. It builds a two-column grid whose span sizes come from the adapter,
     * attaches both scroll listeners, then starts the first load.
     */
    protected void init() {
        // init UI
        showTitle(title);

        mRecyclerView.setVisibility(View.VISIBLE);
        mViewOutLine.setVisibility(View.INVISIBLE);

        mMallAdapter = new ItemAdapter(this);

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(mMallAdapter));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        // The footer stays hidden until refreshItemsView receives the first non-null page.
        mFooterLoadingView.setVisibility(View.INVISIBLE);

        mRecyclerView.setAdapter(mMallAdapter);
        mRecyclerView.addItemDecoration(
                new SpacingItemDecoration(new SpacingItemDecoration.ItemInfoSpacingRule(mMallAdapter),
                        DensityUtils.dpToPx(10)));//设置item的间隔

        mRecyclerView.addOnScrollListener(new SpecialMallScrollListener(this));
        // refreshItemsView clears this listener's loading flag after each response.
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);

        // load data
        mSpecialMallPresenter = new SpecialMallPresenter(this,
                topicId);
        mSpecialMallPresenter.setState(SpecialMallPresenter.LoadState.FIRST);
        mSpecialMallPresenter.load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view exists only after refreshWebView or showOnlyWebView has run.
        if (mBTWebView != null) {
            mBTWebView.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the page without calling the superclass back handling.
        this.finish();
    }

    private List<ShareData> mShareDataList;
    private String mShareImageUrl;
    private String mShareTitle;
    private String mShareContent;

    public void onShareClick(){
        // The list is built once and reused on later clicks, so share data set after the first
        // click is not picked up.
        if(mShareDataList == null || mShareDataList.size() == 0) {
            mShareDataList = new ArrayList<>();
            // 分享接口
            String shareImagePath;
            if (!TextUtils.isEmpty(mShareImageUrl)) {
                shareImagePath = mShareImageUrl;
            } else {
                /* save the default icon locally and share its file uri instead of a url */
                final String localImagePath = DiskCache.saveBitmap("app_icon",
                        NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.image_default_bumps_say_icon));
                shareImagePath = Uri.fromFile(new File(localImagePath)).toString();
            }
            mShareDataList.add(getWeChatShareData(shareImagePath, mShareTitle, mShareContent));
            mShareDataList.add(getCircleShareData(shareImagePath, mShareTitle, mShareContent));
            mShareDataList.add(getSinaShareData(shareImagePath, mShareTitle, mShareContent));
            mShareDataList.add(getQZoneShareData(shareImagePath, mShareTitle, mShareContent));
            mShareDataList.add(getQZoneShareData(shareImagePath, mShareTitle, mShareContent));
        }

        // The whole list is serialized with fastjson and passed to the router's share action under
        // the shareData argument.
        BTRouter.startAction(this, "share",
                "shareData", JSON.toJSONString(mShareDataList));

        Analytics.onEvent(getApplicationContext(),"11006");
    }

    protected void onGoToMainPageClicked() {
        BTRouter.startAction(this, "home");
    }

    protected void onFastNavigateButtonClicked() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void refreshCoverView(String coverImg) {
        // Inflated without a parent, registered as header 1, then the whole list is refreshed.
        View headerImage = LayoutInflater.from(this).inflate(R.layout.item_mall_image, null);
        final BumpsImageView imageView = (BumpsImageView) headerImage.findViewById(R.id.mImageView);
        BumpsImageLoader.displayImageWithoutPlaceholder(coverImg, imageView);
        mMallAdapter.addHeader(1, headerImage);
        mMallAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshWebView(String title_desc) {
        View headerWeb = LayoutInflater.from(this).inflate(R.layout.item_mall_webview, null);
        // Replaces the reference that onResume forwards to.
        mBTWebView = (BTWebView) headerWeb.findViewById(R.id.mBTWebView);
        mBTWebView.loadContent(title_desc);
        mMallAdapter.addHeader(2, headerWeb);
        mMallAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshItemsView(CommonPagerBean<Item> commonPagerBean) {
        if (commonPagerBean != null) {
            // The in-list filter bar is created on the first non-null page only, and the same step
            // points the fixed filter bar at this listener, so both bars report here.
            if (mFilterViewInList == null) {
                mFilterViewInList = FilterView.create(this);
                mFilterViewInList.setOnFilterItemClickedListener(this);
                // 同时监听mFilterView
                mFilterView.setOnFilterItemClickedListener(this);
                mFilterPosition = mMallAdapter.addHeader(3, mFilterViewInList);
            }

            // Option values other than these two leave the adapter's current mode unchanged.
            if(OPTION_SHOW_SALE.equals(mOption)){
                mMallAdapter.setListMode();
            }else if(OPTION_SHOW_COLLECTION.equals(mOption)){
                mMallAdapter.setGridMode();
            }
            mMallAdapter.setItems(commonPagerBean.datas);
            mHasMore = true;

            if (commonPagerBean.datas.isEmpty()) {
                showNoItemListView();
            } else {
                removeNoItemListView();
            }

            mFooterLoadingView.setVisibility(View.VISIBLE);
            mMallAdapter.notifyDataSetChanged();
        } else {
            mHasMore = false;
        }
        // Runs for null and non-null results alike, so the load-more listener's loading flag never
        // stays set after a response.
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    private void showNoItemListView() {
        // Inflated lazily and reused; the adapter check keeps footer 4 from being added twice.
        if (mViewNoItemList == null) {
            mViewNoItemList = LayoutInflater.from(this).inflate(R.layout.view_exception_no_topic_item_list, null);
        }
        if (!mMallAdapter.isHeaderOrFooterView(mViewNoItemList)) {
            mMallAdapter.addFooter(4, mViewNoItemList);
        }
    }

    private void removeNoItemListView() {
        // The loading footer animation is stopped only when the empty notice was showing.
        if (mMallAdapter.isHeaderOrFooterView(mViewNoItemList)) {
            mMallAdapter.removeFooter(4);
            mFooterLoadingView.stopAnimation();
        }
    }

    @Override
    public void showTitle(String title) {
        // Empty titles are ignored so the earlier title stays; the stored title also feeds the
        // share text fallbacks.
        if (!TextUtils.isEmpty(title)) {
            mTextViewTitle.setText(title);
            this.title = title;
        }
    }

    @Override
    public void setShare(String imageUrl, String title, String content) {
        mShareImageUrl = imageUrl;
        mShareTitle = title;
        mShareContent = content;
    }

    @Override
    public void showOfflineView() {
        mViewOutLine.setVisibility(View.VISIBLE);
        // Going offline also hides the share button.
        mImageViewShare.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNetErrorView() {
        mViewNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareView() {
        mImageViewShare.setVisibility(View.VISIBLE);
    }

    @Override
    public String getViewName() {
        return getPageName();
    }


    protected void onNetErrorViewClicked() {
        // refresh
        mSpecialMallPresenter.load();
        mViewNetError.setVisibility(View.GONE);
    }

    @Override
    public void onFilterItemSelectedClicked(FilterView.FilterItem filterItem) {
        // Both filter bars show the same sort order, then only the item list is reloaded with the
        // new sort value.
        mFilterView.setSortOrder(filterItem);
        mFilterViewInList.setSortOrder(filterItem);

        mSpecialMallPresenter.setSortType(filterItem.getValue());
        mSpecialMallPresenter.setState(SpecialMallPresenter.LoadState.ITEM_LIST);
        mSpecialMallPresenter.load();

        doAgent(filterItem);
    }

    private void doAgent(FilterView.FilterItem filterItem) {
        // One analytics event per sort group; filter items without a case send nothing.
        switch (filterItem) {
            case DEFAULT:
                Analytics.onEvent(this, "11002");
                break;
            case PRICE_DOWN:
            case PRICE_UP:
                Analytics.onEvent(this, "11003");
                break;
            case SALE_DOWN:
            case SALE_UP:
                Analytics.onEvent(this, "11004");
                break;
        }
    }

    @Override
    public void onFilterClicked() {
        // Request code 12 is matched in onActivityResult to read the chosen filter.
        SiftActivity.openForResult(this, mSpecialMallPresenter.getTopicId(), mFilterEntity, 12);

        Analytics.onEvent(this, "11005");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 12 && resultCode == Activity
                .RESULT_OK) {
            // The KEY_FILTER_ENTITY extra carries the FilterEntity chosen in SiftActivity.
            FilterEntity filterEntity = intent.getParcelableExtra("KEY_FILTER_ENTITY");
            onFilterFragmentCommitted(filterEntity);
        }

        //需要为QQ分享注册回调监听
        if (requestCode == 10103 || requestCode == 10104) {
            com.tencent.tauth.Tencent.handleResultData(intent, new QQShareHelper.QQShareListener());
        }
    }

    private void onFilterFragmentCommitted(FilterEntity filterEntity) {
        mFilterEntity = filterEntity;
        // hasActiveFilter decides the selected look of both filter bars once the reload has
        // started.
        boolean selected = FilterUtils.hasActiveFilter(filterEntity);

        mSpecialMallPresenter.setState(SpecialMallPresenter.LoadState.ITEM_LIST);
        mSpecialMallPresenter.setFilterEntity(filterEntity);
        mSpecialMallPresenter.load();

        mFilterView.setFilterSelected(selected);
        mFilterViewInList.setFilterSelected(selected);
    }

    @Override
    @UiThread
    public void showFooterLoading() {

        // Adds loading footer 5 only once and notifies just that inserted row instead of
        // refreshing the whole list.
        if (!mMallAdapter.isHeaderOrFooterView(mFooterLoadingView)) {

            mFooterLoadingView.show();
            int position = mMallAdapter.addFooter(5, mFooterLoadingView);
            mMallAdapter.notifyItemInserted(position);
        }
    }

    @Override
    public void showOnlyWebView(String htmlDetail) {
        Log.d(TAG, "showOnlyWebView() called with: " + "htmlContent = [" + htmlDetail + "]");

        if("true".equalsIgnoreCase(fromMsg)){
            // Example: a.html becomes a.html?scrollToComment=true, while a.html?id=1 becomes
            // a.html?id=1&scrollToComment=true.
            htmlDetail += (htmlDetail.contains("?") ? "&" : "?")+ "scrollToComment=true";
        }

        // Old content is removed so repeated calls leave a single web view; inflating with
        // attachToRoot false gives layout params from the frame before addView attaches it.
        mFrameLayoutOnlyWeb.removeAllViews();
        View webContentView = LayoutInflater.from(this).inflate(R.layout.item_mall_webview, mFrameLayoutOnlyWeb, false);
        mBTWebView = (BTWebView) webContentView.findViewById(R.id.mBTWebView);
        mBTWebView.loadContent(htmlDetail);

        mFrameLayoutOnlyWeb.addView(webContentView);
        mFrameLayoutOnlyWeb.setVisibility(View.VISIBLE);

        mInputView.setCallback(this);
        // One editor handler serves the show, hide, clearContent and reply paths and is kept for
        // doSend and onEvent; comment deletion gets its own handler.
        mInputViewRequestProcessor = new CommentEditorHandler(mInputView, mBTWebView);
        mBTWebView.registerProtocolHandler("call", "/comment/editor/show", mInputViewRequestProcessor);
        mBTWebView.registerProtocolHandler("call", "/comment/editor/hide", mInputViewRequestProcessor);
        mBTWebView.registerProtocolHandler("call", "/comment/editor/clearContent", mInputViewRequestProcessor);
        mBTWebView.registerProtocolHandler("post", "/comment/editor/reply", mInputViewRequestProcessor);
        mDeleteCommentRequestProcessor = new CommentDeleteHandler();
        mBTWebView.registerProtocolHandler("call", "/comment/delete", mDeleteCommentRequestProcessor);
    }

    @Override
    public void onFilterEntityGot(FilterEntity filterEntity) {
        // Kept so onFilterClicked can pass the current filter options to SiftActivity.
        mFilterEntity = filterEntity;
    }

    @Override
    @UiThread
    public void cancelFooterLoading() {
        if (mMallAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            // removeFooter returns the row position, used for a single-row removal notify.
            int position = mMallAdapter.removeFooter(5);
            mFooterLoadingView.stopAnimation();
            mMallAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Created with the instance, before onCreate runs; init attaches it and refreshItemsView
     * clears its loading flag.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new SpecialMallLoadMoreListener(this, 5);

    private ShareData getWeChatShareData(String imgPath, String shareTitle, String content){
        ShareData shareData = new ShareData();
        shareData.setShareType(0);
        // The title falls back to a fixed string and the content to the page title; the link is
        // the main domain plus the topic path formatted with topicId.
        shareData.setTitle(TextUtils.isEmpty(shareTitle) ? getString(R.string.special_mall_share_weixin_title) : shareTitle);
        shareData.setContent(TextUtils.isEmpty(content) ? title : content);
        shareData.setImageUrl(imgPath);

        shareData.setLink(AppDomain.getInstance().getMainDomain() + getString(R.string.share_special_mall_link, topicId));
        return shareData;
    }

    private ShareData getCircleShareData(String imgPath, String shareTitle, String content){
        ShareData shareData = new ShareData();
        shareData.setShareType(0);
        // No title is set for this entry; empty content falls back to a summary built from the
        // page title.
        shareData.setContent(TextUtils.isEmpty(content) ? getString(R.string.special_mall_share_circle_summary, title) : content);
        shareData.setLink(AppDomain.getInstance().getMainDomain() + getString(R.string.share_special_mall_link, topicId));
        shareData.setImageUrl(imgPath);
        return shareData;
    }

    private ShareData getSinaShareData(String imgPath, String shareTitle, String content){
        ShareData shareData = new ShareData();
        String link = AppDomain.getInstance().getMainDomain() + getString(R.string.share_special_mall_link, topicId);
        // The link goes into the text itself, with the share title when one exists; no separate
        // link or title field is set.
        if(!TextUtils.isEmpty(shareTitle)){
            shareData.setContent(getString(R.string.special_mall_share_sina_content, shareTitle, link));
        } else {
            shareData.setContent(getString(R.string.special_mall_share_sina_content_default, link));
        }
        shareData.setImageUrl(imgPath);
        return shareData;
    }

    private ShareData getQZoneShareData(String imgPath, String shareTitle, String content){
        ShareData shareData = new ShareData();
        // Same shape as the WeChat entry, but with its own fallback title and no share type set.
        shareData.setTitle(TextUtils.isEmpty(shareTitle) ? getString(R.string.special_mall_share_qqqzone_title) : shareTitle);
        shareData.setContent(TextUtils.isEmpty(content) ? title : content);
        shareData.setLink(AppDomain.getInstance().getMainDomain() + getString(R.string.share_special_mall_link, topicId));
        shareData.setImageUrl(imgPath);
        return shareData;
    }

    @Override
    public String pageName() {
        return "专题页";
    }

    @Override
    public String pageParams() {
        // topicId is parsed to a long here but sent as the raw string in defaultParamsAsFromPage.
        return new ParamsBuilder()
                .put("topicId", LongParser.parseLongSafe(topicId))
                .toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return new ParamsBuilder().put("topicId", topicId).toJsonString();
    }

    @Override
    public void doSend(CharSequence charSequence) {
        // Sends only in web-only mode, once the editor handler exists.
        if (mInputViewRequestProcessor != null) {
            mInputViewRequestProcessor.sendComment(charSequence.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // events.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEvent(CommentSentEvent commentSentEvent) {
        // the editor handler only exists in web-only mode
        if (mInputViewRequestProcessor != null) {
            mInputViewRequestProcessor.refreshComment();
        }
    }
}
