/*
 * Hosts the return-goods screen: a ViewPager of three tabs (apply list, return records, refund
 * records) under a tab strip, opening on the page named by the launching intent. Fragments switch
 * tabs through the ApplyReturnListCallback methods. mViewPager and mTabStrip must be non-null
 * before init runs.
 */
package com.jalsania.bumpstobabes.returngoods;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.returngoods.apply.ApplyReturnListFragment;
import com.jalsania.widgets.PagerSlidingTabStrip;

public class ReturnGoodsActivity extends BaseActivity implements ApplyReturnListFragment.ApplyReturnListCallback{

    protected ViewPager mViewPager;

    protected PagerSlidingTabStrip mTabStrip;

    private ReturnGoodsPagerAdapter mPagerAdapter;

    public static final String PAGE_NAME_APPLY = "apply_list";//申请退货的列表页

    public static final String PAGE_NAME_RECORD = "record_list";//退货记录的列表页

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 初始化
     */
    protected void init() {
        mPagerAdapter = new ReturnGoodsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // With three pages the limit is 2, so every page stays alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount() - 1);
        initTabStrip(mViewPager);
        // Runs after the adapter is set, so setCurrentItem has pages to select.
        changePageFromIntent(getIntent());
    }

    private void changePageFromIntent(Intent data){
        // A missing or unknown name, apply_list included, leaves the pager on its first page.
        String pageName = data.getStringExtra("pageName");
        if(PAGE_NAME_RECORD.equals(pageName)){
            changeToRecordPage();
        }
        else if(PAGE_NAME_REFUND.equals(pageName)){
            changeToRefundPage();
        }
    }

    /**
     * 初始化TabStrip
     *
     * @param viewPager
     */
    private void initTabStrip(ViewPager viewPager) {
        mTabStrip.setViewPager(viewPager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        mTabStrip.setShouldExpand(true, layoutParams);
        mTabStrip.notifyDataSetChanged();
    }

    @Override
    public void changeToRecordPage() {
        // Index 1 is the return-records fragment in ReturnGoodsPagerAdapter's order.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void changeToRefundPage() {
        // Index 2 is the refund-records fragment in ReturnGoodsPagerAdapter's order.
        mViewPager.setCurrentItem(2);
    }

    @Override
    public String pageName() {
        return "退货页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    public static final String PAGE_NAME_REFUND = "refund_list";//退款记录的列表页

}
