/*
 * Supplies the knowledge pager's pages and tab views. Position 0 is the knowledge page, position 1
 * the parent dictionary page, and each later position p is the sub channel at p − 2. Besides the
 * base state adapter's work, it records each created fragment by position, the container id used
 * for each position, and each inflated tab view. WrapKnowledgeFragment reads these to notify
 * selected pages and mark tabs. restoreState refills the fragment array from the saved bundle so
 * that it matches the restored fragments.
 */
package com.jalsania.bumpstobabes.knowledge.wrap;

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

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.config.KnowledgeSubChannelConfig;
import com.jalsania.bumpstobabes.entity.config.SubChannel;
import com.jalsania.bumpstobabes.f.NameLocalizer;
import com.jalsania.bumpstobabes.home.SubChannelFragment;
import com.jalsania.bumpstobabes.knowledge.KnowledgeFragment;
import com.jalsania.bumpstobabes.knowledge.parentdict.ParentDictFragment;
import com.jalsania.widgets.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.List;

public class WrapKnowledgePagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    private FragmentManager mFragmentManager;
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    /**
     * Loaded once when the adapter is built. getCount, getItem, getPageTitle and the presenter's
     * channel ids all index into this same list.
     */
    private List<SubChannel> mSubChannels = KnowledgeSubChannelConfig.obtainSubChannels();

    /**
     * Position-to-fragment map, filled by getItem and by restoreState.
     */
    private SparseArray<Fragment> mFragmentSparseArray = new SparseArray<>();
    private HashMap<Integer, Integer> mFragmentContainerIdMap = new HashMap<>();
    private SparseArray<View> mTabViewSparseArray = new SparseArray<>();

    public WrapKnowledgePagerAdapter(FragmentManager fragmentManager, PagerSlidingTabStrip tabStrip) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
        mPagerSlidingTabStrip = tabStrip;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records the container for this position before the base class attaches or recreates the
        // fragment.
        mFragmentContainerIdMap.put(position, container.getId());
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        if(position == 0) {
            fragment = KnowledgeFragment.newInstance();
        } else if(position == 1) {
            fragment = ParentDictFragment.newInstance();
        } else {
            // For example, position 3 builds a SubChannelFragment from the blockId and modelCode
            // of mSubChannels index 1, with the constant 2.
            fragment = SubChannelFragment.newInstance(mSubChannels.get(position-2).blockId, mSubChannels.get(position-2).modelCode, 2);
        }
        // SparseArray.append falls back to put when the key is not the largest, so a recreated
        // fragment replaces the old entry for its position.
        mFragmentSparseArray.append(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Two fixed pages plus one per sub channel, so 3 sub channels give 5 pages.
        return mSubChannels.size() + 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0) {
            return mPagerSlidingTabStrip.getContext().getString((R.string.knowledge_title));
        } else if(position == 1) {
            return mPagerSlidingTabStrip.getContext().getString((R.string.parent_dict_short));
        } else {
            return NameLocalizer.getLocalizedName(mSubChannels.get(position-2));
        }
    }

    @Override
    public View getPageIconView(int position) {
        // Inflated with the strip as layout parent but not attached to it. The first tab gets a 5
        // dp left margin and the last tab a 5 dp right margin on its content. With one sub channel
        // the count is 3, so position 2 gets the right margin.
        View view = LayoutInflater.from(BumpsApplication.getInstance()).inflate(R.layout.layout_wrap_home_title_view, mPagerSlidingTabStrip, false);
        //first
        if(position == 0) {
            ((ViewGroup.MarginLayoutParams)view.findViewById(R.id.relativeLayoutContent).getLayoutParams()).leftMargin = DensityUtils.dpToPx(5);
        //last
        } else if(position == getCount() - 1) {
            ((ViewGroup.MarginLayoutParams)view.findViewById(R.id.relativeLayoutContent).getLayoutParams()).rightMargin = DensityUtils.dpToPx(5);
        }
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(getPageTitle(position));
        // Stored by position so that onGetOperatingList can find this tab. Building the tab again
        // overwrites the earlier view.
        mTabViewSparseArray.put(position, view);
        return view;
    }

    public SparseArray<Fragment> getFragmentSparseArray() {
        return mFragmentSparseArray;
    }

    public HashMap<Integer,Integer> getFragmentContainerIdMap() {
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
        // The base restoreState has already recreated the fragments, and this loop maps them back
        // to positions. Saved fragments sit under keys made of "f" plus the position, so key f2
        // gives index 2.
        if(state != null) {
            Bundle bundle = (Bundle)state;
            bundle.setClassLoader(loader);
            // fragments saved by the state adapter are stored under keys "f<position>"
            Iterable<String> keys = bundle.keySet();
            for(String key : keys) {
                if(!key.startsWith("f")) {
                    continue;
                }
                int index = Integer.parseInt(key.substring(1));
                Fragment f = mFragmentManager.getFragment(bundle, key);
                if(f != null) {
                    mFragmentSparseArray.append(index, f);
                }
            }
        }
    }
}
