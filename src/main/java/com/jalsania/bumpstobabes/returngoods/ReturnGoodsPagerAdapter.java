/*
 * Supplies the three pages and their tab headers for the return-goods ViewPager. Position 0 is the
 * apply list, 1 the return records and 2 the refund records, and TITLE_IDS follows that same
 * order, so changing the pages means changing getItem, TITLE_IDS and PAGE_COUNT together. Titles
 * and tab views take their text from the application's string resources.
 */
package com.jalsania.bumpstobabes.returngoods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.returngoods.apply.ApplyReturnListFragment;
import com.jalsania.bumpstobabes.returngoods.goods.ReturnGoodsFragment;
import com.jalsania.bumpstobabes.returngoods.money.RefundRecordsFragment;
import com.jalsania.widgets.PagerSlidingTabStrip;

/**
 * 退货管理的PagerAdapter
 *
 */
public class ReturnGoodsPagerAdapter extends FragmentStatePagerAdapter implements
        PagerSlidingTabStrip.IconTabProvider {

    /** 标题资源ID **/
    private static final int[] TITLE_IDS = new int[]{
            R.string.text_return_goods_apply_list_title,
            R.string.text_return_goods_record_list_title,
            R.string.text_return_goods_refund_list_title,
    };
    /**页面数目*/
    private static final int PAGE_COUNT = 3;

    public ReturnGoodsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the last page yield null; each valid call builds a new fragment, which
        // FragmentStatePagerAdapter may ask for again after discarding an earlier one.
        if (position >= PAGE_COUNT) {
            return null;
        }
        switch (position) {
            case 0:
                return ApplyReturnListFragment.newInstance();
            case 1:
                return ReturnGoodsFragment.newInstance();
            case 2:
                return RefundRecordsFragment.newInstance();
        }
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions give a null title rather than an array index error.
        if (position >= TITLE_IDS.length) {
            return null;
        }
        return BumpsApplication.getInstance().getString(TITLE_IDS[position]);
    }

    @Override
    public View getPageIconView(int index) {
        // index must be 0 to 2, since TITLE_IDS is read here without a bounds check.
        LayoutInflater inflater = LayoutInflater.from(BumpsApplication
                .getInstance());
        View layout = inflater.inflate(R.layout.layout_order_manage_title_view, null,
                false);
        TextView mTextViewTitle = (TextView) layout
                .findViewById(R.id.mTextViewTitle);
        mTextViewTitle.setText(BumpsApplication.getInstance().getString(TITLE_IDS[index]));
        //不显示数量
        ((TextView) layout.findViewById(R.id.mTextViewNumber)).setVisibility(View.GONE);
        return layout;
    }
}
