/*
 * Hosts the coupon list in the activity_coupon layout's content container and reports its page
 * name for tracking, with no page parameters.
 */
package com.jalsania.bumpstobabes.coupon;

import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;

/** The screen of route "coupon": the user's coupons in CouponListFragment. */
public class CouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Only on a first start, because after recreation the fragment manager restores the
        // existing CouponListFragment, and adding another would stack two lists.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new CouponListFragment()).commit();
        }
    }

    @Override
    public String pageName() {
        return "我的优惠券";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
