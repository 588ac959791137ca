/*
 * User center screen built on a two-column RecyclerView. Its headers hold the user data, order
 * info and option menu views, followed by recommended items loaded page by page.
 * UserCenterPresenter drives the header refreshes and message count, and RecommendPresenter loads
 * the items and reports back through the UserView callbacks. Three scroll listeners read and write
 * this fragment's package-private fields to fade the title bar, drive the fast-navigate button and
 * request the next page. Views are bound and init() is called only by the UserFragment_ subclass.
 */
package com.jalsania.bumpstobabes.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.main.TabIndex;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.usercenter.OptionMenuView;
import com.jalsania.bumpstobabes.user.usercenter.OptionMenuView_;
import com.jalsania.bumpstobabes.user.usercenter.OrderInfoView;
import com.jalsania.bumpstobabes.user.usercenter.OrderInfoView_;
import com.jalsania.bumpstobabes.user.usercenter.RecommendPresenter;
import com.jalsania.bumpstobabes.user.usercenter.UserCenterPresenter;
import com.jalsania.bumpstobabes.user.usercenter.UserDataView;
import com.jalsania.bumpstobabes.user.usercenter.UserDataView_;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.PullRecyclerView;
import com.jalletra.stats.DcPageInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 用户中心Fragment
 */
public class UserFragment extends BaseFragment implements UserView, DcPageInfo {

    /**
     * Returns the subclass because only it binds the views and calls init(); a plain UserFragment
     * would leave every view field null.
     */
    public static UserFragment newInstance() {
        return new UserFragment_();
    }

    protected RelativeLayout mLayoutTitleBar;
    protected FastNavigateButton mFastNavigateButton;
    PullRecyclerView mPullRecyclerView;
    ImageView mImageSetting;
    ImageView mImageMessage;
    TextView mTextMsgNum;
    UserDataView mUserDataView;
    private OrderInfoView mOrderInfoView;
    private OptionMenuView mOptionMenuView;
    private View mItemsHeaderView;
    private FooterLoadingView mFooterLoadingView;
    UserAdapter mAdapter;
    int mRecycleViewY;//用户中心整体滑动距离
    int mLastVisibleItemPosition;//滑动最后可见Item的位置

    private UserCenterPresenter mPresenter;
    RecommendPresenter mItemsPresenter;

    private SpacingItemDecoration mItemSpaceDecoration;

    /**
     * Each listener is built at field initialization with a reference to this fragment and is
     * attached to the list in initRecyclerView. The bottom listener passes a threshold of 5 to its
     * base class.
     */
    private RecyclerView.OnScrollListener mOnScrollTitleBarListener = new TitleBarScrollListener(this);
    private RecyclerView.OnScrollListener mOnScrollFastButtonListener = new FastButtonScrollListener(this);
    private EndlessScrollListener mOnScrollBottomRefreshListener = new BottomRefreshListener(this, 5);

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Registered here and unregistered in onDestroy, so onEvent(TabIndex) receives events for
        // the whole lifetime of the fragment.
        EventBus.getDefault().register(this);
        mPresenter = new UserCenterPresenter(this);
        mItemsPresenter = new RecommendPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mOptionMenuView is created in initHeaderViews, so this depends on init() having run
        // during view creation before the first resume.
        mOptionMenuView.refreshItems();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mPresenter.unregisterListeners();
        mPresenter = null;
        super.onDestroy();
    }

    public void init() {
        // Order matters here. The adapter created in initRecyclerView must exist before
        // initHeaderViews adds headers to it, and the presenters created in onCreate must exist
        // before the message count and the first load.
        initRecyclerView();
        initHeaderViews();
        initMessageNum();
        // Passes true here, while BottomRefreshListener passes false for the pages that follow.
        mItemsPresenter.loadRecommend(true);
    }

    public void onEvent(TabIndex tabIndex) {
        // Only a tab index value of 1 refreshes the user data view; any other value is ignored.
        if (tabIndex.value == 1) {
            //切换显示时刷新用户信息
            mUserDataView.updateView();
        }
    }

    private void initRecyclerView() {
        // A new adapter is built on each call, so headers must be added again afterwards, which
        // initHeaderViews does.
        mAdapter = new UserAdapter();
        mItemSpaceDecoration = new SpacingItemDecoration(
                new SpacingItemDecoration.ItemInfoSpacingRule(mAdapter),
                getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new ItemSpanLookup(this));
        mPullRecyclerView.setLayoutManager(manager);
        mPullRecyclerView.setAdapter(mAdapter);
        mPullRecyclerView.addItemDecoration(mItemSpaceDecoration);
        mPullRecyclerView.addOnScrollListener(mOnScrollTitleBarListener);
        mPullRecyclerView.addOnScrollListener(mOnScrollFastButtonListener);
        mPullRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        // The loading footer is inflated here but kept hidden and out of the adapter until
        // showFooterLoading adds it.
        mFooterLoadingView = FooterLoadingView.inflate2(mPullRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        mFastNavigateButton.setVisibility(View.INVISIBLE);
    }

    private void initHeaderViews() {
        // The null checks keep header views across view recreation, because onDestroyView in
        // UserFragment_ does not clear them; only the adapter they are added to is new.
        if (mUserDataView == null) {
            mUserDataView = UserDataView_.create(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.user_center_info_view_height));
            mUserDataView.setLayoutParams(params);
        }
        if (mOrderInfoView == null) {
            mOrderInfoView = OrderInfoView_.build(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mOrderInfoView.setLayoutParams(params);
        }
        if (mOptionMenuView == null) {
            mOptionMenuView = OptionMenuView_.build(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mOptionMenuView.setLayoutParams(params);
        }

        if (mItemsHeaderView == null) {
            // Inflated but not added here; onGetData adds it as header 11 once the first data set
            // arrives.
            mItemsHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_recommand, mPullRecyclerView, false);
        }
        mAdapter.addHeader(8, mUserDataView);
        mAdapter.addHeader(9, mOrderInfoView);
        mAdapter.addHeader(10, mOptionMenuView);
        mPullRecyclerView.setHeaderView(mUserDataView);
    }

    private void initMessageNum() {
        // A count of zero or below hides the badge. For example, 3 shows "3" and 0 hides it.
        int messageCount = mPresenter.getMessageCount();
        mTextMsgNum.setText(String.valueOf(messageCount));
        mTextMsgNum.setVisibility(messageCount <= 0 ? View.GONE : View.VISIBLE);
    }

    protected void onMessageClick() {
        BTRouter.startAction(getActivity(), "messageCenter");
        Analytics.onEvent(getActivity(), "17000");
    }

    protected void onSettingClick() {
        BTRouter.startAction(getActivity(), "setting");
        Analytics.onEvent(getActivity(), "17001");
    }

    protected void onFastButtonClicked() {
        // Only the image state jumps to the top; while the button shows progress text, clicks do
        // nothing. The offset is reset so the title bar fade starts again from the top position.
        if (mFastNavigateButton.isShowingImage()) {
            mPullRecyclerView.scrollToPosition(0);
            mRecycleViewY = 0;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The presenter refreshes each time the fragment becomes visible again; becoming
            // hidden triggers nothing.
            mPresenter.refresh();
        }
    }

    final void setTitleBarHidden(boolean hidden) {
        mLayoutTitleBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void tryRefreshView() {
        // Views are updated only while the fragment is added, so presenter callbacks that arrive
        // after it is detached change nothing.
        if (isAdded()) {
            mUserDataView.updateView();
            mOrderInfoView.updateCounters();
            mOptionMenuView.updateCouponState();
        }
    }

    @Override
    public void refreshMessageNum(int number) {
        mTextMsgNum.setText(String.valueOf(number));
        if (number <= 0) {
            mTextMsgNum.setVisibility(View.GONE);
        } else {
            mTextMsgNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMoreData(List<Item> more) {
        // appendItems does not notify, so this full refresh is what makes the new items appear.
        mAdapter.appendItems(more);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore() {
        // Turns off bottom loading; only a later setCanLoadMore(true) turns it back on.
        mOnScrollBottomRefreshListener.setLoadEnabled(false);
    }

    @Override
    public void onGetData(List<? extends Item> data) {
        // The recommend title header is added with the first data set only, so repeated loads do
        // not add it twice.
        if (!mAdapter.isHeaderOrFooterView(mItemsHeaderView)) {
            mAdapter.addHeader(11, mItemsHeaderView);
        }
        mAdapter.replaceItems(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading only toggle the bottom listener's loading flag; nothing
        // visible changes.
        mOnScrollBottomRefreshListener.setLoading(true);
    }

    @Override
    public void hideLoading() {
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void showFooterLoading() {
        mOnScrollBottomRefreshListener.setLoading(true);
        // The footer is added under key 6 only if it is missing, and the index returned is what
        // notifyItemInserted uses; cancelFooterLoading removes the same key.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int footIndex = mAdapter.addFooter(6, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(footIndex);
        }
    }

    @Override
    public void cancelFooterLoading() {
        mOnScrollBottomRefreshListener.setLoading(false);
        // Does nothing to the adapter when no footer is present; otherwise the index returned by
        // removeFooter is what notifyItemRemoved uses.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int footIndex = mAdapter.removeFooter(6);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(footIndex);
        }
    }

    @Override
    public String pageName() {
        return "个人中心";
    }
    @Override
    public String pageParams(){
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public String pageNameAsRef() {
        return pageName();
    }
}
