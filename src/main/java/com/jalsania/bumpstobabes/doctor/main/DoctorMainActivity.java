/*
 * Shows one doctor's page: a header bound to the doctor's info above a paged list of knowledge
 * entities, with a fast-navigate button, a share button, and error and empty-content views. init
 * reads the doctor id from the intent, wires the adapter and scroll listeners, then asks
 * DoctorPresenter for a first refresh. The presenter answers through the DoctorView callbacks
 * below, which fill the adapter, toggle the footer spinner and show the error or empty states.
 * Paging is driven by LoadMoreScrollListener, whose loading flag must be cleared after each result
 * before the next page can be requested. Share data is built on the first share click and then
 * reused.
 */
package com.jalsania.bumpstobabes.doctor.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.doctor.main.presenter.DoctorPresenter;
import com.jalsania.bumpstobabes.doctor.main.view.DoctorHeaderView;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.StatusBarUtils;
import com.jalsania.bumpstobabes.utils.LongParser;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalletra.dc.event.ParamsBuilder;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生个人主页
 *
 */

public class DoctorMainActivity extends BaseActivity implements DoctorPresenter.DoctorView {
    public static final String CONFIG_MANAGER_KEY_COLOUMNS_NAME = "columnsName";
    /**
     * Intent extra key read in init. Its value becomes mDoctorId, which goes to the presenter, the
     * page parameters and every share link.
     */
    private static final String KEY_DOCTOR_ID = "doctorId";
    /**
     * One key is used both to add and to remove the loading footer, so showFooterLoading and
     * cancelFooterLoading pair up on it.
     */
    private static final int VIEW_TYPE_FOOTER_LOADING = 999;

    protected View mViewNetError;
    protected ViewStub mViewNoContent;
    protected RecyclerView mRecyclerView;
    protected DoctorHeaderView mDoctorHeaderView;
    protected FastNavigateButton mFastNavigateButton;
    protected View mImageViewShare;
    private FooterLoadingView mFooterLoadingView;

    private String mDoctorId;
    DoctorMainAdapter mAdapter;
    DoctorPresenter mPresenter;
    /**
     * One-based data index of the last visible item, written by FastNavScrollListener and shown as
     * progress on the fast-navigate button.
     */
    int mCurrentIndex;
    private ArrayList<ShareData> mShareDataList;
    /**
     * Both this field and mDoctorNameAndHead are set by initBaseShareData, so the share builders
     * that read them must run after it.
     */
    private DoctorListItemBean mDoctorInfo;
    private String mDoctorNameAndHead;

    /**
     * This value is used until the window first gains focus and the real status bar height is
     * measured.
     */
    private int mStatusBarHeight = 50;

    /**
     * Calls loadMore near the end of the list, with 5 passed as its page cache number.
     * notifyViewLoadingFinish clears its loading flag after each result.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new LoadMoreScrollListener(this, 5);
    private RecyclerView.OnScrollListener mOnScrollListener = new FastNavScrollListener(this);
    private RecyclerView.OnScrollListener mHeaderScrollListener;

    /**
     * Called on every window focus change, and each call replaces the previous HeaderScrollListener.
     */
    protected void addScrollListener() {
        // The old listener is removed first so that only one header listener is attached;
        // otherwise each focus change would stack another one.
        if (mHeaderScrollListener != null) {
            this.mRecyclerView.removeOnScrollListener(mHeaderScrollListener);
        }
        mHeaderScrollListener = new HeaderScrollListener(this);
        this.mRecyclerView.addOnScrollListener(mHeaderScrollListener);
    }

    /**
     * This method dereferences the bound views, so it can only run once they exist. The adapter is
     * attached before the scroll listeners, and the presenter is created last, so its callbacks
     * find a ready adapter.
     */
    protected void init() {
        mViewNoContent.setVisibility(View.GONE);
        mDoctorId = getIntent().getStringExtra(KEY_DOCTOR_ID);

        mAdapter = new DoctorMainAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The footer is inflated once and kept invisible and outside the adapter until
        // showFooterLoading adds it.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);

        this.mRecyclerView.setAdapter(mAdapter);
        this.mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        this.mRecyclerView.addOnScrollListener(mOnScrollListener);

        mPresenter = new DoctorPresenter(DoctorMainActivity.this, mDoctorId);
        // Starts the first load; the results come back through the DoctorView callbacks below.
        mPresenter.refresh(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The height is measured only when focus is gained. On focus loss the header still
        // receives the last measured height, or the default.
        if (hasFocus) {
            this.mStatusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        }
        mDoctorHeaderView.setStatusBarHeight(mStatusBarHeight);
        addScrollListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onFastButtonClicked() {
        // Scrolls to the top only while the button shows its image, which FastNavScrollListener
        // sets when the scroll state changes past its threshold. While the button shows text, a
        // click does nothing.
        if (mFastNavigateButton.isShowingImage()) {
            this.mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public String pageName() {
        return "医生主页";
    }

    @Override
    public String pageParams() {
        // The doctor id is sent as a long, converted through the safe parser.
        return new ParamsBuilder().put("doctorId", LongParser.parseLongSafe(mDoctorId)).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void showDoctorInfoView(DoctorListItemBean doctorInfo) {
        mDoctorHeaderView.bind(doctorInfo);
    }

    @Override
    public void showNoMoreData() {
    }

    protected void onNetErrorViewClicked() {
        // Hides the error view and retries the same full refresh that init makes.
        this.mViewNetError.setVisibility(View.GONE);
        this.mPresenter.refresh(true);
    }

    @Override
    public void onLoadMoreData(List<KnowledgeEntity> entities, int insertedItemStartPosition) {
        this.mImageViewShare.setVisibility(View.VISIBLE);
        if (entities == null || entities.isEmpty()) {
            this.mViewNoContent.setVisibility(View.VISIBLE);
        } else {
            this.mViewNoContent.setVisibility(View.GONE);
            mAdapter.setItems(entities);
            mAdapter.notifyItemRangeInserted(insertedItemStartPosition, entities.size() - insertedItemStartPosition);
        }
        notifyViewLoadingFinish();
    }

    @Override
    public void onGetData(List<? extends KnowledgeEntity> entities) {
        this.mImageViewShare.setVisibility(View.VISIBLE);
        if (entities == null || entities.isEmpty()) {
            this.mViewNoContent.setVisibility(View.VISIBLE);
        } else {
            this.mViewNoContent.setVisibility(View.GONE);
            mAdapter.setItems(entities);
            mAdapter.notifyDataSetChanged();
        }
        notifyViewLoadingFinish();
    }

    /**
     * Clearing the flag lets the scroll listener fire onLoadMore again. onGetData, onLoadMoreData
     * and showNoData call this method.
     */
    public void notifyViewLoadingFinish() {
        this.mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        this.mViewNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        notifyViewLoadingFinish();
        this.mViewNoContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
    }

    @Override
    public void showFooterLoading() {
        // The attachment check keeps the footer from being added twice. The position returned by
        // addFooter is the one passed to the insert notification.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int position = mAdapter.addFooter(VIEW_TYPE_FOOTER_LOADING, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(position);
        }
    }

    @Override
    public void cancelFooterLoading() {
        // The footer is removed only when it is attached, so a call made with no footer present
        // does nothing.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int position = mAdapter.removeFooter(VIEW_TYPE_FOOTER_LOADING);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * The content embeds the page link built from the main domain and mDoctorId. With no cover
     * image, the default share icon is saved to the disk cache under the key app_icon, that key
     * serves as the image url, and the share type is set to 2.
     */
    private ShareData getSinaShareData() {
        ShareData shareData = new ShareData();
        shareData.setContent(getString(R.string.doctor_main_share_sina_content, AppDomain.getInstance().getMainDomain() + getString(R.string.share_doctor_main_url, mDoctorId)));
        if (TextUtils.isEmpty(mDoctorInfo.authorCover)) {
            shareData.setShareType(2);
            DiskCache.saveBitmap("app_icon", NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_share_default));
            shareData.setImageUrl("app_icon");
        } else {
            shareData.setImageUrl(mDoctorInfo.authorCover);
        }
        return shareData;
    }

    /**
     * Uses the name-and-title text as content, the doctor's avatar as the image, and the page
     * link.
     */
    private ShareData getCircleShareData() {
        ShareData shareData = new ShareData();
        shareData.setContent(getString(R.string.doctor_main_share_circle_content, mDoctorNameAndHead));
        shareData.setImageUrl(mDoctorInfo.authorAvatar);
        shareData.setLink(AppDomain.getInstance().getMainDomain() + getString(R.string.share_doctor_main_url, mDoctorId));
        return shareData;
    }

    /**
     * Carries the fixed common title, the name-and-title text, the avatar and the page link.
     */
    private ShareData getCommonShareData() {
        ShareData shareData = new ShareData();
        shareData.setTitle(getString(R.string.doctor_main_share_common_title));
        shareData.setContent(mDoctorNameAndHead);
        shareData.setImageUrl(mDoctorInfo.authorAvatar);
        shareData.setLink(AppDomain.getInstance().getMainDomain() + getString(R.string.share_doctor_main_url, mDoctorId));
        return shareData;
    }

    /**
     * Does nothing until the presenter holds doctor info. The list is built once and reused on
     * later clicks, then passed to the share route as JSON under the key shareData.
     */
    protected void goShare() {
        if (mPresenter.getDoctorInfo() != null) {
            if (mShareDataList == null) {
                initBaseShareData();
                addShareData();
            }
            BTRouter.startAction(this, "share", new String[] {"shareData", JSON.toJSONString(mShareDataList)});
        }
    }

    /**
     * Must run before addShareData. For example, name A with authentication B gives A-B, and an
     * empty authentication leaves only the name.
     */
    private void initBaseShareData() {
        mDoctorInfo = mPresenter.getDoctorInfo();
        if (TextUtils.isEmpty(mDoctorInfo.authentication)) {
            mDoctorNameAndHead = mDoctorInfo.authorCnName;
        } else {
            mDoctorNameAndHead = mDoctorInfo.authorCnName + "-" + mDoctorInfo.authentication;
        }
    }

    /**
     * Fixed order of five entries: common, circle, getSinaShareData's entry, then common twice
     * more.
     */
    private void addShareData() {
        mShareDataList = new ArrayList<>();
        mShareDataList.add(getCommonShareData());
        mShareDataList.add(getCircleShareData());
        mShareDataList.add(getSinaShareData());
        mShareDataList.add(getCommonShareData());
        mShareDataList.add(getCommonShareData());
    }
}
