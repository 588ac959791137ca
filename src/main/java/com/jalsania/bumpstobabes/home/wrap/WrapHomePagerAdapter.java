package com.jalsania.bumpstobabes.home.wrap;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.config.SubChannel;
import com.jalsania.bumpstobabes.entity.config.SubChannelConfig;
import com.jalsania.bumpstobabes.home.HomeFragment;
import com.jalsania.bumpstobabes.home.SubChannelFragment;
import com.jalsania.bumpstobabes.f.NameLocalizer;
import com.jalsania.common.utils.DensityUtils;
import com.jalsania.widgets.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.List;

/**
 * Position 0 is the home page. Position p > 0 shows sub channel p - 1; for example, with 3 sub
 * channels getCount() is 4 and position 2 uses sub channel 1.
 */
public class WrapHomePagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    private static final int COUNT_NOT_SUB_CHANNEL = 1;

    private static final int POSITION_HOME = 0;
    private FragmentManager mFragmentManager;
    /**
     * The sub channel list is read once, when the adapter is built, and fixes the page count.
     */
    private List<SubChannel> mSubChannels = SubChannelConfig.obtainSubChannels();
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    private SparseArray<Fragment> mFragmentSparseArray = new SparseArray<>();
    private HashMap<Integer, Integer> mFragmentContainerIdMap = new HashMap<>();
    private SparseArray<View> mTabViewSparseArray = new SparseArray<>();
    private SparseArray<Integer> mPageTitleIdSparseArray = new SparseArray<>();

    public WrapHomePagerAdapter(FragmentManager fm, PagerSlidingTabStrip pagerSlidingTabStrip) {
        super(fm);
        this.mFragmentManager = fm;
        this.mPagerSlidingTabStrip = pagerSlidingTabStrip;
        initPageTitle();
    }

    private void initPageTitle() {
        mPageTitleIdSparseArray.put(POSITION_HOME, R.string.home_title);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records which container holds each position; the fragment saves this map with its state.
        mFragmentContainerIdMap.put(position, container.getId());
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        if (position == POSITION_HOME) {
            fragment = HomeFragment.newInstance(ChannelCode.getHomeBlockId());
        } else {
            SubChannel subChannel = this.mSubChannels.get(position - COUNT_NOT_SUB_CHANNEL);
            fragment = SubChannelFragment.newInstance(subChannel.blockId, subChannel.modelCode, 1);
        }
        // getItem runs only for positions without a saved fragment, so restoreState refills this
        // array after recreation.
        mFragmentSparseArray.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        //首页
        return COUNT_NOT_SUB_CHANNEL + mSubChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only position 0 has a string resource; the other titles come from the localized sub
        // channel name.
        Integer pageTitleId = mPageTitleIdSparseArray.get(position);
        return pageTitleId != null ?
                mPagerSlidingTabStrip.getContext().getString(pageTitleId) :
                NameLocalizer.getLocalizedName(mSubChannels.get(position - COUNT_NOT_SUB_CHANNEL));
    }

    @Override
    public View getPageIconView(int position) {
        // The tab strip is passed as parent only for layout params; the view is not attached here.
        View view = LayoutInflater.from(BumpsApplication.getInstance()).inflate(R.layout.layout_wrap_home_title_view, mPagerSlidingTabStrip, false);
        // The first tab gets a 5dp left margin and the last a 5dp right margin. With a single
        // page, only the left margin is set.
        if (position == POSITION_HOME) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.relativeLayoutContent).getLayoutParams();
            lp.leftMargin = DensityUtils.dpToPx(5);
        } else if (position == (getCount() - 1)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.relativeLayoutContent).getLayoutParams();
            lp.rightMargin = DensityUtils.dpToPx(5);
        }
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(getPageTitle(position));
        // Kept so operating results can later show or hide the tag on this tab.
        mTabViewSparseArray.put(position, view);
        return view;
    }

    public SparseArray<Fragment> getFragmentSparseArray() {
        return mFragmentSparseArray;
    }

    public HashMap<Integer, Integer> getFragmentContainerIdMap() {
        return mFragmentContainerIdMap;
    }

    public SparseArray<View> getTabViewSparseArray() {
        return mTabViewSparseArray;
    }

    public List<SubChannel> getSubChannels() {
        return mSubChannels;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        if (state != null) {
            Bundle bundle = (Bundle) state;
            // The class loader must be set before fragments are read from the bundle.
            bundle.setClassLoader(loader);
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // The pager adapter saves fragments under "f" plus their position, so "f2"
                // restores index 2.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        mFragmentSparseArray.put(index, f);
                    }
                }
            }
        }
    }


}
