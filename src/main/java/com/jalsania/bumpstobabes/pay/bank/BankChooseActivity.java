/*
 * Screen with two card pages in a ViewPager, credit cards at index 0 and deposit cards at index 1,
 * and a tab label above each. initData attaches the pager adapter and a page listener. Tab clicks
 * and swipes both end in setSelectedPosition, which marks one label selected and clears the other.
 * The pager and both label fields must be non-null before initData runs.
 */
package com.jalsania.bumpstobabes.pay.bank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class BankChooseActivity extends BaseActivity {
    ViewPager mViewPager;

    TextView mTextViewCreditCard;
    TextView mTextViewDepositCard;

    public void back() {
        finish();
    }

    /**
     * Page indexes follow the order the adapter adds its fragments: 0 is the credit page and 1 is
     * the deposit page.
     */
    public void onClickCreditCard() {
        mViewPager.setCurrentItem(0);
    }

    public void onClickDepositCard() {
        mViewPager.setCurrentItem(1);
    }

    BankCardPagerAdapter mBankCardPagerAdapter;

    public void initData() {
        mBankCardPagerAdapter = new BankCardPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mBankCardPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                setSelectedPosition(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Syncs the labels with the page shown at start, because onPageSelected fires only when
        // the page changes.
        setSelectedPosition(mViewPager.getCurrentItem());
    }

    public void setSelectedPosition(int position) {
        switch (position) {
            case 0:
                mTextViewCreditCard.setSelected(true);
                mTextViewDepositCard.setSelected(false);
                break;
            case 1:
                mTextViewCreditCard.setSelected(false);
                mTextViewDepositCard.setSelected(true);
                break;
            // Any other index leaves both labels as they were; with a count of 2 this case is not
            // reached.
            default:
                break;
        }
    }

    @Override
    public String pageName() {
        return "";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    public static class BankCardPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both fragments are made once, in the constructor, so getItem returns the same instance
         * for an index each time it is asked.
         */
        List<Fragment> mFragmentList = new ArrayList<>();

        public BankCardPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentList.add(CreditCardFragment.newInstance());
            mFragmentList.add(DepositCardFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two fragments added above; a larger value would make getItem
            // throw IndexOutOfBoundsException.
            return 2;
        }
    }
}
