/*
 * Supplies one order-list fragment per tab from the list given, along with tab titles and custom
 * tab views that carry a count badge. Titles and counter keys are read by position from two
 * parallel five-entry arrays, so a fragment list longer than five would make getPageTitle and
 * getPageIconView index past them.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.net.user.UserInfoCounter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.widgets.PagerSlidingTabStrip;

import java.util.List;

public class OrderListViewPagerAdapter extends FragmentPagerAdapter
                                            implements PagerSlidingTabStrip.IconTabProvider{
    private List<OrderListFragment> mOrderListFragments;
    private Context context;
    private final int[] titleResIdArray = {
            R.string.text_order_list_all_order,
            R.string.text_order_list_unpaid,
            R.string.text_order_list_unsend,
            R.string.text_order_list_unreceived,
            R.string.text_order_list_unevaluate
    };
    /**
     * Keys into the current user's infoCountMap, kept in the same order as titleResIdArray.
     */
    private final int[] infoCounterTypeArray = {
            3,
            1,
            8,
            2,
            13
    };

    public OrderListViewPagerAdapter(Context context, FragmentManager fm, List<OrderListFragment> orderListFragments) {
        super(fm);
        this.context = context;
        this.mOrderListFragments = orderListFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mOrderListFragments.get(position);
    }

    @Override
    public int getCount() {
        return mOrderListFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleResIdArray[position]);
    }

    @Override
    public View getPageIconView(int position) {
        View view = LayoutInflater.from(BumpsApplication.getInstance())
                .inflate(R.layout.layout_order_manage_title_view, null, false);
        TextView title = (TextView) view.findViewById(R.id.mTextViewTitle);
        title.setText(context.getString(titleResIdArray[position]));
        TextView number = (TextView) view.findViewById(R.id.mTextViewNumber);
        UserInfoCounter infoCount =
                UserSession.getInstance().currentUser.infoCountMap.get(infoCounterTypeArray[position]);
        // The first tab never shows a badge. Other tabs show the count only when an entry exists
        // and is above zero; otherwise the number is made INVISIBLE and keeps its space. Example:
        // num 3 on position 1 shows "3".
        if (position != 0 && infoCount != null && infoCount.num > 0) {
            number.setText("" + infoCount.num);
        } else {
            number.setVisibility(View.INVISIBLE);
        }
        return view;
    }


}
