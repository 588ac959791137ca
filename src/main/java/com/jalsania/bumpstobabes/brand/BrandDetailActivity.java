/*
 * Shows one brand's page: a two-column grid of items with the brand header, a hot-sale banner and
 * an in-list filter bar as headers, and a no-result view, a loading footer and recommended brands
 * as footers. Data comes from BrandDetailPresenter through the view callbacks refreshBrandInfo,
 * onGetData, showNoData, showError and setCanLoadMore, which add or remove adapter headers and
 * footers behind isHeaderOrFooterView checks so each view is added at most once. Collect state
 * comes from BrandCollectPresenter through setIsCollect. onCreate builds both presenters and reads
 * any saved state; init, which dereferences the view fields and so needs them bound, then replays
 * that state or queries afresh.
 */
package com.jalsania.bumpstobabes.brand;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.entity.net.brand.BrandDetailInfo;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.event.ViewDrawableSpan;
import com.jalsania.bumpstobabes.filter.FilterUtils;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.items.ItemListAdapter;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.LongParser;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.dc.event.ParamsBuilder;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.UiThread;

public class BrandDetailActivity extends BaseActivity implements BrandDetailHeaderView.OnCollectClickListener, BrandCollectPresenter.CollectView, BrandDetailView {
    private static final String TAG = "BrandDetailActivity";

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; both sides must use
     * the same key or that value is lost on restore.
     */
    private static final String KEY_RESTORE_IS_COLLECT = "isCollect";
    private static final String KEY_RESTORE_BRANDINFO = "brandInfo";
    private static final String KEY_RESTORE_FILTERENTITY = "filterEntity";
    private static final String KEY_RESTORE_COMMONPAGER = "commonPager";
    private static final String KEY_RESTORE_ITEMS = "items";
    private static final String KEY_RESTORE_CANLOADMORE = "loadMore";

    public static final int GRID_SPAN_COUNT = 2;

    /**
     * Passed to both presenters in onCreate and parsed again by pageParams.
     */
    protected String brandId;
    protected View mLayoutNetError;
    protected RecyclerView mRecyclerView;
    ItemListAdapter mAdapter;
    protected TextView mTextViewTitle;
    protected View mImageViewShare;
    protected PullToRefreshView mPullToRefreshView;
    BrandDetailPresenter mBrandDetailPresenter;

    /**
     * Set only by refreshBrandInfo; the share path dereferences it, so sharing relies on brand
     * info having arrived first.
     */
    private BrandDetailInfo mBrandInfo;
    private boolean mIsCollect;
    /**
     * Chinese name when it is non-empty, otherwise the English name; used only in share texts.
     */
    private String mShareBrandName;
    /**
     * Built lazily and cleared on each createDataToShare, so every share starts from a fresh set
     * of entries.
     */
    private List<ShareData> mShareDataList;

    private EndlessScrollListener mOnScrollBottomRefreshListener;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private PullToRefreshView.OnRefreshListener mOnRefreshListener;

    private BrandDetailHeaderView mBrandDetailHeaderView;
    private FooterLoadingView mFooterLoadingView;
    private BrandRecommendView mBrandRecommendView;
    /**
     * Held from the saved Bundle until init; replay happens only when all three of these are
     * non-null.
     */
    private BrandDetailInfo mRestoredBrandInfo;
    private CommonPager mRestoredCommonPager;
    private ArrayList<Item> mRestoredItems;

    private SpacingItemDecoration mItemSpaceDecoration;

    /**
     * Inflated in init, added as a header only once a non-empty page of items arrives.
     */
    private View viewHotSale = null;

    /**
     * Second filter bar that scrolls with the list; it shares mOnFilterItemClickedListener with
     * mFilterView, and onFilterFragmentCommitted keeps both selection states equal.
     */
    FilterView mFilterViewInList = null;
    protected View mFooterViewNoResult;
    protected FilterView mFilterView;
    private FilterView.OnFilterItemClickedListener mOnFilterItemClickedListener;
    /**
     * Adapter position returned by addHeader when the in-list filter bar was added in onGetData.
     */
    int mFilterPosition;

    private BrandCollectPresenter mCollectBrandPresenter;

    /**
     * Listeners are created here, before onCreate, because onCreate already calls setLoadEnabled
     * on the endless-scroll listener when restoring, and init attaches all of them.
     */
    public BrandDetailActivity() {
        mOnFilterItemClickedListener = new BrandFilterListener(this);

        mOnScrollBottomRefreshListener = new BrandLoadMoreListener(this, 5);

        mOnScrollListener = new BrandScrollListener(this);

        mOnRefreshListener = new BrandRefreshListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenters must exist before the restore branch, which hands the saved filter
        // straight to the detail presenter.
        mBrandDetailPresenter = new BrandDetailPresenter(this, brandId);
        mCollectBrandPresenter = new BrandCollectPresenter(this, brandId);
        if (savedInstanceState != null) {
            boolean canLoadMore = savedInstanceState.getBoolean(KEY_RESTORE_CANLOADMORE);
            mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
            mRestoredBrandInfo = savedInstanceState.getParcelable(KEY_RESTORE_BRANDINFO);
            mIsCollect = savedInstanceState.getBoolean(KEY_RESTORE_IS_COLLECT);
            // The filter goes into the presenter at once, while brand info, pager and items wait
            // in fields until init decides whether to replay them.
            mBrandDetailPresenter.setFilterEntity((FilterEntity) savedInstanceState.getParcelable(KEY_RESTORE_FILTERENTITY));
            mRestoredCommonPager = savedInstanceState.getParcelable(KEY_RESTORE_COMMONPAGER);
            mRestoredItems = savedInstanceState.getParcelableArrayList(KEY_RESTORE_ITEMS);
        }
    }

    /**
     * Reached only after onCollectClick registered while logged out; unregistering first means a
     * later login event does not repeat the click, and the retried onCollectClick registers again
     * only if the user is still logged out.
     */
    public void onEvent(UserSession.LoginEvent loginEvent) {
        EventBus.getDefault().unregister(this);
        onCollectClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Registration happens only in onCollectClick and ends at the first login event or at
        // this point, whichever comes first.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The adapter is attached before restoreData or query runs, because their callbacks add
     * headers and footers to it.
     */
    protected void init() {
        mLayoutNetError.setVisibility(View.INVISIBLE);
        mLayoutNetError.setOnClickListener(new BrandRetryClickListener(this));

        mAdapter = new ItemListAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new BrandSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);
        // Inflated against the RecyclerView here, but only shown in the list when
        // showFooterLoading adds it as a footer.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Created once and reused; onGetData removes it before adding it, so it is never attached
        // twice.
        mItemSpaceDecoration = new SpacingItemDecoration(new SpacingItemDecoration.ItemInfoSpacingRule(mAdapter),
                getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));

        viewHotSale = LayoutInflater.from(this).inflate(R.layout.view_hot_sale, null);

        mBrandDetailHeaderView = BrandDetailHeaderView_.create(this);
        mBrandDetailHeaderView.setCollectClickListener(this);

        mFilterView.setOnFilterItemClickedListener(mOnFilterItemClickedListener);
        mFilterViewInList = FilterView.create(BrandDetailActivity.this);
        mFilterViewInList.setOnFilterItemClickedListener(mOnFilterItemClickedListener);
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);

        mFooterViewNoResult = LayoutInflater.from(this).inflate(R.layout.view_exception_no_search_result, null);
        // The no-result footer gets a fixed height of 1000 px at full width.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000);
        mFooterViewNoResult.setLayoutParams(layoutParams);

        // A partial restore, such as brand info without items, falls back to a full query.
        if (mRestoredCommonPager != null && mRestoredBrandInfo != null && mRestoredItems != null) {
            restoreData();
        } else {
            query();
        }

    }

    public void back() {
        finish();
    }

    public void onShareClick() {
        createLogoBitmapToShare();
    }

    /**
     * The decoded logo goes to BrandLogoLoadListener, which holds this activity.
     */
    private void createLogoBitmapToShare() {
        BumpsImageLoader.loadImage(mBrandInfo.logo, new BrandLogoLoadListener(this));
    }

    /**
     * Pads the logo onto a white square whose side is the bitmap's longer edge, renders that view
     * into an ARGB_8888 bitmap through ViewDrawableSpan with unspecified measure specs, and saves
     * it to the disk cache.
     */
    final void writeLogoBitmap(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.WHITE);
        // For a 200x80 logo the side is 200, so the view is 200x200 and CENTER_INSIDE leaves the
        // logo centred with white bands above and below.
        int size = bitmap.getWidth() <= bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageBitmap(bitmap);

        ViewDrawableSpan span = new ViewDrawableSpan(BrandDetailActivity.this, imageView);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmapToSave = span.renderToBitmap(Bitmap.Config.ARGB_8888, widthMeasureSpec, heightMeasureSpec);

        // This key, the logo URL plus the class name, is the same string the WeChat, Moments and
        // QQ share entries pass to setImageUrl.
        DiskCache.saveBitmap(mBrandInfo.logo + "BrandDetailActivity", bitmapToSave);
    }

    /**
     * The Sina entry embeds name and link in its content and uses the background image URL, with
     * no title or image type.
     */
    private ShareData getSinaShareData() {
        String urlForShare = AppDomain.getInstance().getMainDomain() + getString(R.string.brand_share_link, mBrandInfo.brandId);
        ShareData shareData = new ShareData();
        shareData.setContent(getString(R.string.brand_share_sina_content, mShareBrandName, urlForShare));
        shareData.setImageUrl(mBrandInfo.backImg);
        return shareData;
    }

    /**
     * Image type 1 plus the cached logo key as the image; title, content and link are filled as
     * for WeChat.
     */
    private ShareData getQQQZoneShareData() {
        ShareData shareData = new ShareData();
        shareData.setImageType(1);
        shareData.setTitle(getString(R.string.brand_share_common_title, mShareBrandName));
        shareData.setContent(getString(R.string.brand_share_common_content, mShareBrandName));
        shareData.setImageUrl(mBrandInfo.logo + "BrandDetailActivity");
        String urlForShare = AppDomain.getInstance().getMainDomain() + getString(R.string.brand_share_link, mBrandInfo.brandId);
        shareData.setLink(urlForShare);
        return shareData;
    }

    /**
     * Same as the WeChat entry but without a title.
     */
    private ShareData getCircleShareData() {
        ShareData shareData = new ShareData();
        shareData.setImageType(1);
        shareData.setContent(getString(R.string.brand_share_common_content, mShareBrandName));
        shareData.setImageUrl(mBrandInfo.logo + "BrandDetailActivity");
        String urlForShare = AppDomain.getInstance().getMainDomain() + getString(R.string.brand_share_link, mBrandInfo.brandId);
        shareData.setLink(urlForShare);
        return shareData;
    }

    private ShareData getWeChatShareData() {
        ShareData shareData = new ShareData();
        shareData.setImageType(1);
        shareData.setTitle(getString(R.string.brand_share_common_title, mShareBrandName));
        shareData.setContent(getString(R.string.brand_share_common_content, mShareBrandName));
        shareData.setImageUrl(mBrandInfo.logo + "BrandDetailActivity");
        String urlForShare = AppDomain.getInstance().getMainDomain() + getString(R.string.brand_share_link, mBrandInfo.brandId);
        shareData.setLink(urlForShare);
        return shareData;
    }

    /**
     * Entries are appended as WeChat, Moments, Sina, then the QQ builder twice, giving five
     * entries, which are serialised to JSON and passed to the "share" route under "shareData".
     */
    final void createDataToShare() {
        if (mShareDataList == null) {
            mShareDataList = new ArrayList<>();
        }
        mShareDataList.clear();
        mShareDataList.add(getWeChatShareData());
        mShareDataList.add(getCircleShareData());
        mShareDataList.add(getSinaShareData());
        mShareDataList.add(getQQQZoneShareData());
        mShareDataList.add(getQQQZoneShareData());
        BTRouter.startAction(this, "share", new String[]{"shareData", JSON.toJSONString(mShareDataList)});
    }

    /**
     * Replays saved state into the presenters instead of loading, and pushes the saved collect
     * flag to the collect presenter.
     */
    protected void restoreData() {
        mBrandDetailPresenter.restoreState(mRestoredCommonPager, mRestoredBrandInfo, mRestoredItems);
        mCollectBrandPresenter.setCollected(mIsCollect);
    }

    /**
     * Loads the first page (loadData(true)) and asks for the collect state in parallel.
     */
    public void query() {
        mBrandDetailPresenter.loadData(true);
        mCollectBrandPresenter.queryCollectState();
    }

    /**
     * The title shows the English name, while mShareBrandName prefers the Chinese one.
     */
    @Override
    public void refreshBrandInfo(BrandDetailInfo brandDetailInfo) {
        mBrandInfo = brandDetailInfo;

        mShareBrandName = TextUtils.isEmpty(mBrandInfo.nameCn) ? mBrandInfo.nameEn : mBrandInfo.nameCn;

        mBrandDetailHeaderView.bind(brandDetailInfo);

        mTextViewTitle.setText(mBrandInfo.nameEn);
        mImageViewShare.setVisibility(View.VISIBLE);
        // The header is added once; later calls only rebind it through bind above.
        if (!mAdapter.isHeaderOrFooterView(mBrandDetailHeaderView)) {
            mAdapter.addHeader(3, mBrandDetailHeaderView);
        }
    }

    /**
     * The recommend view is created on first call and reused; it becomes a footer only for a
     * non-empty list, and notifyItemInserted uses the position addFooter returns.
     */
    @Override
    public void onGetRecommendBrandList(List<Brand> brands) {
        if (mBrandRecommendView == null) {
            mBrandRecommendView = BrandRecommendView_.createView(this);
        }
        if (brands != null && brands.size() > 0) {
            mBrandRecommendView.showBrands(brands);
            if (!mAdapter.isHeaderOrFooterView(mBrandRecommendView)) {
                int positionStart = mAdapter.addFooter(7, mBrandRecommendView);
                mAdapter.notifyItemInserted(positionStart);
            }
        }
    }

    @Override
    public void onGetData(List<? extends Item> items) {
        // Headers are set up and the no-result footer removed only for a non-empty page; key 5 is
        // the one showNoData adds that footer under.
        if (items != null && items.size() > 0) {
            if (!mAdapter.isHeaderOrFooterView(viewHotSale)) {
                mAdapter.addHeader(4, viewHotSale);
            }
            if (!mAdapter.isHeaderOrFooterView(mFilterViewInList)) {
                mFilterPosition = mAdapter.addHeader(2, mFilterViewInList);
            }
            if (mAdapter.isHeaderOrFooterView(mFooterViewNoResult)) {
                int removePosition = mAdapter.removeFooter(5);
                mAdapter.notifyItemRemoved(removePosition);
            }
        }
        // Removing before adding keeps exactly one instance of the spacing decoration whether or
        // not showNoData removed it earlier.
        mRecyclerView.removeItemDecoration(mItemSpaceDecoration);
        mRecyclerView.addItemDecoration(mItemSpaceDecoration);
        mPullToRefreshView.setVisibility(View.VISIBLE);
        // The wildcard list is cast to List<Item> so the adapter can take it.
        mAdapter.replaceItems((List<Item>) items);
        mAdapter.notifyDataSetChanged();
        mFooterLoadingView.setVisibility(View.VISIBLE);

        notifyViewLoadingFinish();
    }

    /**
     * Once paging is exhausted and the recommend footer is not yet shown, recommended brands are
     * requested; they arrive in onGetRecommendBrandList.
     */
    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
        if (!canLoadMore && !mAdapter.isHeaderOrFooterView(mBrandRecommendView)) {
            mBrandDetailPresenter.requestRecommendBrands();
        }
    }

    /**
     * Swaps the list for the error layout, whose click listener retries, and stops both loading
     * indicators.
     */
    @Override
    public void showError() {
        mLayoutNetError.setVisibility(View.VISIBLE);
        mPullToRefreshView.setVisibility(View.GONE);
        notifyViewLoadingFinish();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the items and removes the spacing decoration.
     */
    @Override
    public void showNoData() {
        notifyViewLoadingFinish();

        mRecyclerView.removeItemDecoration(mItemSpaceDecoration);
        mAdapter.replaceItems(new ArrayList<Item>());
        mAdapter.notifyDataSetChanged();
        // The filter bar header exists only after an earlier non-empty page, so an empty first
        // load shows no no-result footer; the second check keeps that footer from being added
        // twice.
        if (mAdapter.isHeaderOrFooterView(mFilterViewInList) && !mAdapter.isHeaderOrFooterView(mFooterViewNoResult)) {
            mFooterLoadingView.showNoMore();
            int positionStart = mAdapter.addFooter(5, mFooterViewNoResult);
            mAdapter.notifyItemInserted(positionStart);
        }
    }

    /**
     * Stops the pull-to-refresh spinner and clears the endless-scroll loading flag so reaching the
     * bottom can trigger another load.
     */
    private void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK is handled, and then data is read without a null
        // check.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            FilterEntity filterEntity = data.getParcelableExtra("KEY_FILTER_ENTITY");
            onFilterFragmentCommitted(filterEntity);
        }
    }

    /**
     * Both filter bars get the same selected state before the presenter takes the new entity and
     * loads.
     */
    private void onFilterFragmentCommitted(FilterEntity filterEntity) {
        boolean isFilterSelected = FilterUtils.hasActiveFilter(filterEntity);
        mFilterView.setFilterSelected(isFilterSelected);
        mFilterViewInList.setFilterSelected(isFilterSelected);
        mBrandDetailPresenter.setFilterEntity(filterEntity);
        mBrandDetailPresenter.loadMore();
    }

    @Override
    public void showLoading() {
        requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
    }

    /**
     * The loading footer is added under key 6 at most once; cancelFooterLoading removes it under
     * the same key.
     */
    @Override
    @UiThread
    public void showFooterLoading() {
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int positionStart = mAdapter.addFooter(6, mFooterLoadingView);
            mAdapter.notifyItemInserted(positionStart);
        }
    }

    @Override
    @UiThread
    public void cancelFooterLoading() {
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int removePosition = mAdapter.removeFooter(6);
            // The animation is stopped before the removal is announced to the adapter.
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(removePosition);
        }
    }

    /**
     * Values are read from the presenters, not from activity fields, so the latest loaded pager,
     * items and filter are what get saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_RESTORE_CANLOADMORE, mOnScrollBottomRefreshListener.isLoadEnabled());
        outState.putBoolean(KEY_RESTORE_IS_COLLECT, mCollectBrandPresenter.isCollect());
        outState.putParcelable(KEY_RESTORE_BRANDINFO, mBrandDetailPresenter.getBrandDetailInfo());
        outState.putParcelable(KEY_RESTORE_FILTERENTITY, mBrandDetailPresenter.getFilterEntity());
        outState.putParcelable(KEY_RESTORE_COMMONPAGER, mBrandDetailPresenter.getPager());
        outState.putParcelableArrayList(KEY_RESTORE_ITEMS, mBrandDetailPresenter.getItems());
    }

    /**
     * When logged out, registers for LoginEvent (guarded so it registers once) before toggling, so
     * onEvent can repeat this click after login; the toggle runs in both cases.
     */
    @Override
    public void onCollectClick() {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        mCollectBrandPresenter.toggleCollect();
    }

    @Override
    public void setIsCollect(boolean isCollect) {
        mBrandDetailHeaderView.setIsCollected(isCollect);
    }

    @Override
    public String pageName() {
        return "品牌主页";
    }

    /**
     * brandId goes through parseLongSafe and is written as a number under "brandId".
     */
    @Override
    public String pageParams() {
        return new ParamsBuilder().put("brandId", Long.valueOf(LongParser.parseLongSafe(brandId))).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

}
