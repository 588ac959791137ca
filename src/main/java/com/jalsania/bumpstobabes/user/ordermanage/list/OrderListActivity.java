/*
 * Hosts the order center: five OrderListFragment pages, one per order type, in a ViewPager with
 * equal-width tabs, plus a notice area filled from operating groups. onCreate only subscribes to
 * EventBus and UserSession. init then builds the fragments, adapter and tabs, picks the starting
 * page, refreshes the user and loads notices. Order-list events are fanned out to every fragment.
 * A share result triggers a gift request and a list update for the shared order, and user updates
 * redraw the tabs. onDestroy removes both subscriptions.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.event.ShareCode;
import com.jalsania.bumpstobabes.home.floorholders.NoticeFloorHolder;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.pay.ShareGiftRequester;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.user.ordermanage.OrderHolder;
import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;
import com.jalsania.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/***
 * 订单中心的ACTIVITY
 */
public class OrderListActivity extends BaseActivity implements ShareGiftRequester.ShareGiftListener, UserSession.UserListener, OperatingGroupNoticeListener {

    /**
     * Filled by initFragments in ORDER_TYPE_ARRAY order, so list position equals page position.
     * onEvent iterates it, which needs init to have run.
     */
    private List<OrderListFragment> mOrderListFragments;

    private OrderListViewPagerAdapter mOrderListViewPagerAdapter;

    /**
     * Intent extra carrying an order type's typeIndex string, which getTargetIndex maps to a page
     * position.
     */
    public static final String KEY_TARGET_INDEX = "targetIndex";

    // 订单类型的数量为5
    public static final int ORDER_TYPE_NUM = 5;

    // 订单类型的数据
    public static final int[] ORDER_TYPE_ARRAY = new int[]{
            Order.OrderType.ALL_ORDER.typeValue,
            Order.OrderType.UNPAID.typeValue,
            Order.OrderType.UNSEND.typeValue,
            Order.OrderType.SENT.typeValue,
            Order.OrderType.UNEVALUATE.typeValue
    };

    ViewPager viewPager;

    PagerSlidingTabStrip tabs;

    ViewGroup mLayoutFloorContainer;

    private OrderListPresenter mPresenter;

    /**
     * A null value leaves getTargetIndex at page 0.
     */
    String mStrTargetIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscriptions made here are removed in onDestroy; without that, the bus and the
        // session would keep calling a destroyed activity.
        EventBus.getDefault().register(this);
        UserSession.getInstance().addListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mStrTargetIndex = intent.getStringExtra(KEY_TARGET_INDEX);
        // Re-reads the target on every new intent, so a reused activity switches to the requested
        // page instead of keeping the old one.
        viewPager.setCurrentItem(getTargetIndex());
    }

    /***
     * 初始化OrderListFragment
     */
    public void init() {
        // Order matters: the fragment list must exist before the adapter takes it, and the tabs
        // are bound only after the pager has its adapter.
        initFragments();
        initViewpager();
        initTaps();
        viewPager.setCurrentItem(getTargetIndex());
        UserSession.getInstance().refreshUser();
        initNotice();
    }

    private void initNotice() {
        // Created with this activity, which implements OperatingGroupNoticeListener; each notice
        // it delivers arrives in onNotice.
        mPresenter = new OrderListPresenter(this);
        mPresenter.loadOperatingGroups();
    }

    /***
     * 初始化列表
     */
    private void initFragments() {
        mOrderListFragments = new ArrayList<>();
        for (int i = 0; i < ORDER_TYPE_NUM; i++) {
            // 初始化订单中心列表的Fragment
            OrderListFragment fragment = OrderListFragment.newInstance(ORDER_TYPE_ARRAY[i]);
            mOrderListFragments.add(fragment);
        }
    }

    /***
     * 初始化viewpager
     */
    private void initViewpager() {
        mOrderListViewPagerAdapter = new OrderListViewPagerAdapter(
                OrderListActivity.this, getSupportFragmentManager(), mOrderListFragments);
        // A limit of 4 with 5 pages keeps every fragment alive, so switching tabs does not
        // recreate them or drop forwarded events.
        viewPager.setOffscreenPageLimit(ORDER_TYPE_NUM - 1);
        viewPager.setAdapter(mOrderListViewPagerAdapter);
    }

    /***
     * 初始化tabs
     */
    private void initTaps() {
        tabs.setViewPager(viewPager);
        // 设置tab均分整个屏幕
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        tabs.setShouldExpand(true, layoutParams);
        tabs.notifyDataSetChanged();
    }

    /**
     * 获取目标订单列表索引，默认为0，也就是全部
     */
    private int getTargetIndex() {
        // The constant's typeIndex is the receiver of equals, so a null extra raises no exception.
        // Positions follow ORDER_TYPE_ARRAY: UNSEND's typeIndex gives 2, and an unknown string
        // leaves 0.
        int targetIndex = 0;
        if (Order.OrderType.ALL_ORDER.typeIndex.equals(mStrTargetIndex)) {
            targetIndex = 0;
        } else if (Order.OrderType.UNPAID.typeIndex.equals(mStrTargetIndex)) {
            targetIndex = 1;
        } else if (Order.OrderType.UNSEND.typeIndex.equals(mStrTargetIndex)) {
            targetIndex = 2;
        } else if (Order.OrderType.SENT.typeIndex.equals(mStrTargetIndex)) {
            targetIndex = 3;
        } else if (Order.OrderType.UNEVALUATE.typeIndex.equals(mStrTargetIndex)) {
            targetIndex = 4;
        }
        return targetIndex;
    }

    /***
     * 订单数据更新的EVENT，转发给所有的订单中心列表
     * @param orderListOptions
     */
    public void onEvent(OrderListOptions orderListOptions) {
        // Every page gets the same options object, whatever its order type.
        for (OrderListFragment mOrderListFragment : mOrderListFragments) {
            mOrderListFragment.onEvent(orderListOptions);
        }
        // Expandable options also refresh the user, and onUserUpdated then redraws the tabs.
        if (orderListOptions.isExpandable()) {
            UserSession.getInstance().refreshUser();
        }
    }

    /** 分享结果的EVENT */
    public void onEvent(ShareCode event) {
        // Only the value -1 is acted on; any other share result is ignored.
        if (event.value == -1) {
            ShareGiftRequester shareGiftRequester = new ShareGiftRequester(this);

            // The shared order is taken from the OrderHolder singleton, not from the event.
            Order order = OrderHolder.getInstance().getOrder();
            shareGiftRequester.shareOrder(order.orderHeadInfo.id, order.orderHeadInfo.mainOrder);

            OrderListOptions options = new OrderListOptions(66);
            options.setTitle(order.orderHeadInfo.id); // 此处标题id为了辨识订单
            options.setSelected(false);
            options.setVisible(true);
            // Posting on the default bus also reaches this activity's own
            // onEvent(OrderListOptions), which passes the update to all five fragments.
            EventBus.getDefault().post(options);
        }
    }

    @Override
    public void onUserUpdated(User user) {
        // Redraws the tab strip so it reflects the refreshed user.
        tabs.notifyDataSetChanged();
    }

    @Override
    public void onUserUpdatedFail(Code code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UserSession.getInstance().removeListener(this);
    }

    /**
     * 点击该按钮退出订单中心
     */
    public void onClick() {
        finish();
    }

    @Override
    public void showGiftForShareSuccessView() {
        // Shown after a successful share gift: cancel goes through DismissDialogListener and the
        // second button through CouponDialogListener.
        BTDialog dialog = new BTDialog(this);
        dialog.setContent(getString(R.string.order_share_get_coupon));
        dialog.addButton(R.string.cancel, 1, new DismissDialogListener(this));
        dialog.addButton(getString(R.string.check_now), 2, new CouponDialogListener(this));
        dialog.show();
    }

    @Override
    public void showGiftForShareFailureOverTimesOneDay() {
        // Daily-limit case: a single confirm button, handled by DismissOnlyDialogListener.
        BTDialog dialog = new BTDialog(this);
        dialog.setContent(getString(R.string.order_share_got_today));
        dialog.addButton(R.string.confirm, 1, new DismissOnlyDialogListener(this));
        dialog.show();
    }

    @Override
    public void showGiftForShareFailureOverTimesOneMonth() {
        // Monthly-limit case: a single confirm button, handled by DismissAlertDialogListener.
        BTDialog dialog = new BTDialog(this);
        dialog.setContent(getString(R.string.order_share_got_month));
        dialog.addButton(R.string.confirm, 1, new DismissAlertDialogListener(this));
        dialog.show();
    }

    @Override
    public String pageName() {
        return "订单管理页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void onNotice(OperatingGroup operatingGroup) {
        // Inflating with the container as parent but attachToRoot false gives correct layout
        // params while leaving addView as the only attach. Each notice appends another view and
        // makes the container visible.
        View view = LayoutInflater.from(this).inflate(R.layout.view_order_notice, mLayoutFloorContainer, false);
        new NoticeFloorHolder(view).bindData(operatingGroup);
        mLayoutFloorContainer.addView(view);
        mLayoutFloorContainer.setVisibility(View.VISIBLE);
    }
}
