package com.jalsania.bumpstobabes.home.wrap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.category.CategoryActivity;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.home.Selectable;
import com.jalsania.bumpstobabes.home.dialog.ad.AdWindowManager;
import com.jalsania.bumpstobabes.home.view.HomeTabView;
import com.jalsania.bumpstobabes.unread.UnreadCountManager;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.common.utils.DensityUtils;
import com.jalsania.widgets.PagerSlidingTabStrip;
import com.jalletra.stats.TrackablePage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.UiThread;

public class WrapHomeFragment extends BaseFragment implements HomeScrollView, UnreadCountManager.OnUnreadCountListener,
        OperatingListCallback, TrackablePage {
    protected ViewPager mViewPager;
    protected PagerSlidingTabStrip tabs;
    protected EditText mEditTextSearch;
    protected ImageView mImageViewLogo;

    protected TextView mTextViewMsgNum;
    protected ImageView mImageHomeToCategory;

    private WrapHomePagerAdapter mAdapter;

    private WrapHomePresenter mPresenter;

    private static final int TOUCH_SLOP = 5;

    /**
     * 缓存页码
     */
    protected int mCurrentPosition = 0;

    protected HashMap<Integer, Integer> mFragmentContainerIdMap;

    public static WrapHomeFragment newInstance() {
        return WrapHomeFragment_.builder().build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mPresenter = new WrapHomePresenter(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        UnreadCountManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * Order matters. The adapter must be set before the tab strip binds to the pager. Sub channels
     * must reach the presenter before requestOperatings builds its alias names from them.
     */
    protected void init() {
        initViewPager();
        initTaps();
        initMessageNum();

        mEditTextSearch.setFocusable(false);
        // Notifies the restored or initial page, which is 0 on first creation.
        dispatchPageScroll(mCurrentPosition);

        mPresenter.setSubChannels(mAdapter.getSubChannels());
        mPresenter.requestOperatings();
    }

    private void initViewPager() {
        mAdapter = new WrapHomePagerAdapter(getChildFragmentManager(), tabs);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                // Updated before the ad check and dispatch below, since canShowAdWindow reads it.
                mCurrentPosition = position;
                // Returning to page 0 releases ad windows queued while another page was shown.
                if (position == 0) {
                    AdWindowManager.getInstance().showPendingAdWindow();
                }
                dispatchPageScroll(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }
        });
    }

    @UiThread
    protected void dispatchPageScroll(int position) {
        // The fragment may not have been created yet; then the lookup yields null, instanceof
        // fails and nothing is notified.
        Fragment fragment = mAdapter.getFragmentSparseArray().get(position);
        if (fragment instanceof Selectable) {
            ((Selectable) fragment).onSelected();
        }
    }

    private void initTaps() {
        tabs.setViewPager(mViewPager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        tabs.setShouldExpand(true, layoutParams);
        tabs.notifyDataSetChanged();
    }

    private void initMessageNum() {
        UnreadCountManager.getInstance().addListener(this);
        setMsgNum(UnreadCountManager.getInstance().getCount());
    }

    /**
     * For example, 150 shows "99+" and 42 shows "42". Zero or negative counts hide the badge.
     */
    private void setMsgNum(int num) {
        if (num >= 100) {
            mTextViewMsgNum.setText("99+");
        } else {
            mTextViewMsgNum.setText(String.valueOf(num));
        }
        if (num <= 0) {
            mTextViewMsgNum.setVisibility(View.GONE);
        } else {
            mTextViewMsgNum.setVisibility(View.VISIBLE);
        }
    }

    protected void onClickToCategory() {
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        startActivity(intent);
    }

    protected void onSearchTextClick() {
        BTRouter.startAction(getActivity(), "search_page", "showScanQR", "false", "showBackButton", "true");
    }

    protected void onMessageClick() {
        BTRouter.startAction(getActivity(), "messageCenter");
    }

    /**
     * An ad event is shown at once only while visible, on page 0 and resumed. Otherwise it is
     * queued for onResume, onHiddenChanged or reselection of page 0.
     */
    public void onEvent(AdWindowManager.AdWindowEvent event) {
        if (canShowAdWindow()) {
            AdWindowManager.getInstance().showAdWindow(event);
        } else {
            AdWindowManager.getInstance().addPendingAdWindow(event);
        }
    }

    private boolean canShowAdWindow() {
        return !isHidden() && mCurrentPosition == 0 && isResumed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHidden() already reflects the new hidden state here.
        if (canShowAdWindow()) {
            AdWindowManager.getInstance().showPendingAdWindow();
        }

        if (!hidden) {
            UnreadCountManager.getInstance().refreshIfNeeded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (canShowAdWindow()) {
            AdWindowManager.getInstance().showPendingAdWindow();
        }
    }

    @Override
    public void onScrollY(int dy) {
        // Scrolls smaller than TOUCH_SLOP pixels in either direction leave the header unchanged.
        if (Math.abs(dy) >= TOUCH_SLOP) {
            // Positive dy brings in the search box and hides the category button and logo. The
            // logo stays INVISIBLE so its space is kept, while the category button is GONE.
            if (dy > 0) {
                mEditTextSearch.setVisibility(View.VISIBLE);
                mEditTextSearch.setClickable(true);
                mImageHomeToCategory.setVisibility(View.GONE);
                mImageViewLogo.setVisibility(View.INVISIBLE);
            } else {
                mEditTextSearch.setVisibility(View.INVISIBLE);
                mEditTextSearch.setClickable(false);
                mImageViewLogo.setVisibility(View.VISIBLE);
                mImageHomeToCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setDefaultSearchOperatingContent(Operating.OperatingContent content) {
        // A null content falls back to the default hint and leaves the presenter's stored search
        // content as it was.
        if (content != null) {
            mPresenter.setSearchContent(content);
            this.mEditTextSearch.setHint(content.name);
        } else {
            this.mEditTextSearch.setHint(R.string.text_home_search_text_default);
        }
    }

    @Override
    public void onMessageNumberUpdated(int msgNumber) {
        setMsgNum(msgNumber);
    }

    @Override
    public String pageName() {
        return "首页";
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
    public String pageNameAsRef() {
        return pageName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child pages started the activities, so results are forwarded to every child. The list
        // may hold null entries.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Refreshes the map from the adapter; the generated subclass calls this first and then
        // writes the field into outState.
        mFragmentContainerIdMap = mAdapter.getFragmentContainerIdMap();
    }

    @Override
    public void onGetOperatingList(List<Operating> operatings) {
        SparseArray<View> tabViewSparseArray = mAdapter.getTabViewSparseArray();

        // If two operatings share an alias name, the later one wins.
        Map<String, Operating> nameOperatingMap = new HashMap<>(operatings.size());
        for (int i = 0; i < operatings.size(); i++) {
            nameOperatingMap.put(operatings.get(i).aliasName, operatings.get(i));
        }

        // Channel id index i is taken to be tab position i, so the presenter's channel order must
        // follow the tab order.
        for (int i = 0; i < mPresenter.getChannelIds().size(); i++) {
            View tabView = tabViewSparseArray.get(i);

            int channelId = mPresenter.getChannelIds().get(i);
            String channelAliasName = mPresenter.getChannelAliasName(channelId);
            if (nameOperatingMap.containsKey(channelAliasName)
                    && nameOperatingMap.get(channelAliasName).contents != null
                    && !(nameOperatingMap.get(channelAliasName).contents.isEmpty())) {
                Operating.OperatingContent operatingContent = nameOperatingMap.get(channelAliasName).contents.get(0);

                // A tag appears only when the first content carries both a non-empty "icontxt" and
                // a non-empty "color". Every other case hides it.
                if (operatingContent != null && operatingContent.specialParams != null) {
                    String tabString = operatingContent.specialParams.getString("icontxt");
                    String colorString = operatingContent.specialParams.getString("color");
                    if (!TextUtils.isEmpty(colorString) && !TextUtils.isEmpty(tabString)) {
                        showTabTag(tabView, tabString, colorString);
                    } else {
                        hideTabTag(tabView);
                    }
                } else {
                    hideTabTag(tabView);
                }
            } else {
                hideTabTag(tabView);
            }
        }

    }

    public void showTabTag(View tabView, String tagText, String tagColor) {
        HomeTabView homeTabView = (HomeTabView) tabView.findViewById(R.id.homeTabView);
        homeTabView.setColor(tagColor);
        homeTabView.setText(tagText);
        homeTabView.setVisibility(View.VISIBLE);

        View contentLayoutView = tabView.findViewById(R.id.relativeLayoutContent);
        // The right padding is 5dp with a tag and 10dp without one.
        contentLayoutView.setPadding(0, 0, DensityUtils.dpToPx(5), 0);
    }

    public void hideTabTag(View tabView) {
        tabView.findViewById(R.id.homeTabView).setVisibility(View.GONE);

        View contentLayoutView = tabView.findViewById(R.id.relativeLayoutContent);
        contentLayoutView.setPadding(0, 0, DensityUtils.dpToPx(10), 0);
    }

}
