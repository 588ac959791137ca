/*
 * Covers two ways into the coupon items screen: a route carrying couponId and title, and the
 * use-now button on the user's coupon list. The first test sorts by price, then filters by brand
 * with a round trip through SiftActivity_. The started intent is parcelled, the sift screen is
 * built from the copy, a brand is picked and confirmed, and the sift's result intent is fed back
 * to the page. Results are polled on the presenter's items and page count because they arrive from
 * the test server.
 */
package com.jalsania.bumpstobabes.items.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.coupon.CouponActivity;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.filter.v2.SiftActivity_;
import com.jalsania.bumpstobabes.user.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponItemsActivityTest {

    @After
    public void logOut() {
        // Lets tasks posted up to three seconds ahead run before the session ends, so no pending
        // load runs after the logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.logOut();
    }

    /**
     * A coupon's items page lists the shop's items under the coupon's name; sorted by price it
     * shows the cheapest first, and a brand chosen on the filter screen leaves that brand's only.
     */
    @Test
    public void listsTheCouponsItemsSortedAndFiltered() {
        assertTrue(Screens.login("13800000002", "welcome2"));
        CouponItemsActivity_ page = Screens.openRoute(CouponItemsActivity_.class, "couponItems", "couponId", "11",
                "title", "新人10元券");
        MainLooper.until("the items", () -> page.mPresenter.getItems().size() > 0);
        assertEquals("新人10元券", page.mTextViewTitle.getText().toString());
        // More than one page is required so the brand filter can be seen to shrink the page count
        // below it.
        int all = page.mPresenter.getPageCount();
        assertTrue(all > 1);

        page.findViewById(R.id.mViewPrice).performClick();
        // Polled, because the price click starts a reload and the old order stays in place until
        // it arrives.
        MainLooper.until("the price order", () -> isCheapestFirst(page.mPresenter.getItems()));

        page.findViewById(R.id.mTextViewFilter).performClick();
        // The request intent is kept so the result fed back below matches the same request.
        Intent filter = shadowOf(page).getNextStartedActivityForResult().intent;
        SiftActivity_ sift = Robolectric.buildActivity(SiftActivity_.class, parcelled(filter)).setup().get();
        ViewGroup brands = sift.findViewById(R.id.layoutFilterBrand).findViewById(R.id.linearLayout);
        MainLooper.until("the brands", () -> brands.getChildCount() > 0);
        for (int i = 0; i < brands.getChildCount(); i++) {
            View row = brands.getChildAt(i);
            // The first row that has a name view is chosen, and the loop stops there so only one
            // brand is selected.
            if (row.findViewById(R.id.textViewName) != null) {
                row.performClick();
                break;
            }
        }
        sift.findViewById(R.id.mTextViewConfirm).performClick();
        // The confirm click's work is given a second to run, so the sift's result intent is set
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(page).receiveResult(filter, Activity.RESULT_OK, shadowOf(sift).getResultIntent());
        // The brand is read back from the presenter's filter rather than from the clicked row, so
        // the check matches whichever brand was first selected.
        long brandId = page.mPresenter.getFilterEntity().findSelectedBrands().get(0).id;
        // Both conditions must hold, fewer pages than before and every item of the chosen brand,
        // so a stale unfiltered list can't pass.
        MainLooper.until("the brand's items", () -> page.mPresenter.getPageCount() < all
                && page.mPresenter.getItems().stream().allMatch(item -> item.brandId == brandId));
        // The filter label changes once a filter is applied.
        assertEquals("已筛选", ((TextView) page.findViewById(R.id.mTextViewFilter)).getText().toString());
    }

    /**
     * From the user's coupons: the use button of a coupon good for one brand opens the items of
     * that brand alone, under the coupon's name.
     */
    @Test
    public void aBrandCouponsUseListsThatBrandsItems() {
        assertTrue(Screens.login("13800000005", "message123"));
        CouponActivity coupons = Screens.openRoute(CouponActivity.class, "coupon");
        // Activating the code adds the coupon, and the wait below expects exactly one row in the
        // list.
        Screens.type(coupons, R.id.mEditTextCouponCode, "BUMPS20");
        Screens.tap(coupons, R.id.mTextViewActivate);
        RecyclerView list = coupons.findViewById(R.id.mRecyclerView);
        MainLooper.until("the coupon", () -> CheckoutScreens.rows(list).size() == 1);
        list.getChildAt(0).findViewById(R.id.mTextViewUseNow).performClick();
        // Builds the activity that the use-now click started, with that intent's extras.
        CouponItemsActivity_ page = Screens.startNext(CouponItemsActivity_.class);
        MainLooper.until("the items", () -> page.mPresenter.getItems().size() > 0);
        assertEquals("会员20元券", page.mTextViewTitle.getText().toString());
        // Exactly four items, all of brand 1, are expected for this coupon.
        assertEquals(4, page.mPresenter.getItems().size());
        assertTrue(page.mPresenter.getItems().stream().allMatch(item -> item.brandId == 1));
    }

    /** The intent as another process gets it: its filter a copy, as on a device. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The write leaves the read position at the end, so it is rewound before the copy is read
        // back.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * True when prices never decrease; an empty or single-item list passes. For example 5, 5, 8
     * passes and 8, 5 fails at i = 1.
     */
    private static boolean isCheapestFirst(List<Item> items) {
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i - 1).price > items.get(i).price) {
                return false;
            }
        }
        return true;
    }
}
