/*
 * Hosts the knowledge pager: a ViewPager with a tab strip, pages from WrapKnowledgePagerAdapter,
 * and small tags on the tabs filled from operating data. After the views are bound, init builds
 * the adapter, links the tabs and notifies the current page. It then has OperatingPresenter load
 * the channel ids from the adapter's sub channels and request the operating list. The answer
 * returns to onGetOperatingList, which shows or hides a tag on each tab. The selected position is
 * kept in mCurrentPosition, and the selected child fragment is told through Selectable.
 */
package com.jalsania.bumpstobabes.knowledge.wrap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.home.Selectable;
import com.jalsania.bumpstobabes.home.view.HomeTabView;
import com.jalsania.bumpstobabes.home.wrap.OperatingListCallback;
import com.jalsania.widgets.PagerSlidingTabStrip;
import com.jalletra.stats.DcPageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

@EFragment(R.layout.fragment_wrap_knowledge)
public class WrapKnowledgeFragment extends BaseFragment implements OperatingListCallback, DcPageInfo {

    @ViewById(R.id.viewPager)
    protected ViewPager mViewPager;
    @ViewById(R.id.tabs)
    protected PagerSlidingTabStrip tabs;

    /**
     * Selected page index, saved with the instance state so that init notifies the same page again
     * after recreation.
     */
    @InstanceState
    protected int mCurrentPosition = 0;

    /**
     * Filled from the adapter in onSaveInstanceState and kept with the instance state.
     */
    @InstanceState
    protected HashMap<Integer, Integer> mFragmentContainerIdMap;

    private WrapKnowledgePagerAdapter mAdapter;
    private OperatingPresenter mPresenter;

    public static WrapKnowledgeFragment newInstance() {
        return WrapKnowledgeFragment_.builder().build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before the views are bound, because init uses it straight after building
        // the adapter.
        mPresenter = new OperatingPresenter(this);
    }

    @AfterViews
    protected void init() {
        initViewPager();
        initTaps();
        // Order matters here. The adapter must exist before dispatchPageScroll reads its fragment
        // array. loadChannelIds must come before requestOperatingList, because the request is
        // built from the loaded ids.
        dispatchPageScroll(mCurrentPosition);
        mPresenter.loadChannelIds(mAdapter.getSubChannels());
        mPresenter.requestOperatingList();
    }

    private void initViewPager() {
        mAdapter = new WrapKnowledgePagerAdapter(getChildFragmentManager(), tabs);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                mCurrentPosition = position;
                dispatchPageScroll(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }
        });
    }

    /**
     * Runs on the UI thread after a 500 ms delay, by which time getItem may have stored the page's
     * fragment. A position with no stored fragment, or with one that is not Selectable, does
     * nothing.
     */
    @UiThread(delay = 500)
    protected void dispatchPageScroll(int position) {
        Fragment fragment = mAdapter.getFragmentSparseArray().get(position);
        if(fragment instanceof Selectable) {
            ((Selectable) fragment).onSelected();
        }
    }


    private void initTaps() {
        tabs.setViewPager(mViewPager);

        // The tabs expand using centred wrap-content params. notifyDataSetChanged follows so the
        // tabs are rebuilt with those params.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams)lp).gravity = Gravity.CENTER;
        tabs.setShouldExpand(true, (LinearLayout.LayoutParams) lp);
        tabs.notifyDataSetChanged();
    }

    @Override
    public String pageName() {
        return "Bumps百科页";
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
        // Passes the result on to each non-null child fragment. A null list from the child manager
        // ends the call.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if(fragmentList == null) {
            return;
        }
        for(Fragment fragment : fragmentList) {
            if(fragment == null) {
                continue;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Points the instance-state field at the adapter's current position-to-container map.
        mFragmentContainerIdMap = mAdapter.getFragmentContainerIdMap();
    }

    @Override
    public void onGetOperatingList(List<Operating> operatingList) {
        // Indexes the results by aliasName, then walks tab positions in channel-id order. Tab i is
        // matched to the entry whose alias is getIconAlias of id i. If two entries share an alias,
        // the later one wins.
        SparseArray<View> tabViewSparseArray = mAdapter.getTabViewSparseArray();
        Map<String, Operating> operatingMap = new HashMap<>(operatingList.size());
        for(int i = 0; i < operatingList.size(); i++) {
            operatingMap.put(operatingList.get(i).aliasName, operatingList.get(i));
        }
        for(int i = 0; i < mPresenter.getChannelIds().size(); i++) {
            View tabView = tabViewSparseArray.get(i);
            int channelId = mPresenter.getChannelIds().get(i);
            String key = mPresenter.getIconAlias(channelId);
            // A tag is shown only if the entry exists, its first content and specialParams are
            // present, and both icontxt and color are non-empty. Any failed check hides the tag
            // instead, so tags from an earlier result are cleared. For example, ChannelIcon12 with
            // icontxt set but an empty color is hidden.
            if(!operatingMap.containsKey(key) || operatingMap.get(key).contents == null || operatingMap.get(key).contents.isEmpty()) {
                hideTabTag(tabView);
                continue;
            }
            // Only the first content item is read. Any further items have no effect on the tab.
            Operating.OperatingContent content = operatingMap.get(key).contents.get(0);
            if(content == null || content.specialParams == null) {
                hideTabTag(tabView);
                continue;
            }
            String iconTxt = content.specialParams.getString("icontxt");
            String code = content.specialParams.getString("color");
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(iconTxt)) {
                hideTabTag(tabView);
                continue;
            }
            showTabTag(tabView, iconTxt, code);
        }
    }

    /**
     * Sets the color and text before making the tag visible. The content's right padding becomes 5
     * dp with a tag, compared with 10 dp in hideTabTag.
     */
    public void showTabTag(View tabView, String text, String color) {
        HomeTabView homeTabView = (HomeTabView) tabView.findViewById(R.id.homeTabView);
        homeTabView.setColor(color);
        homeTabView.setText(text);
        homeTabView.setVisibility(View.VISIBLE);
        tabView.findViewById(R.id.relativeLayoutContent).setPadding(0, 0, DensityUtils.dpToPx(5), 0);
    }

    public void hideTabTag(View tabView) {
        tabView.findViewById(R.id.homeTabView).setVisibility(View.GONE);
        tabView.findViewById(R.id.relativeLayoutContent).setPadding(0, 0, DensityUtils.dpToPx(10), 0);
    }
}
