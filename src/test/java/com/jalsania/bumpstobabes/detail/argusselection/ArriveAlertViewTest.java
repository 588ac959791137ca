/*
 * Opens item 1002 as a logged-in user and opens the SKU popup through "add to cart". Picking the
 * second value in the popup's flow layout selects a sold-out SKU. The test expects the arrival
 * alert in place of the count selector, with the login phone filled in. Pressing commit twice then
 * gives first a confirmation toast and then a refusal toast.
 */
package com.jalsania.bumpstobabes.detail.argusselection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.detail.item.ItemDetailActivity_;
import com.jalsania.bumpstobabes.detail.item.ItemDetailActivityTest;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArriveAlertViewTest {

    @After
    public void logOut() {
        // Logging out keeps the user's session from carrying into other tests.
        UserSession.getInstance().logout();
    }

    /**
     * Picking a sold-out SKU shows the arrival alert with the user's phone; sending it asks the
     * server to tell that phone, and asking again for the same SKU is refused.
     */
    @Test
    public void asksToBeToldWhenASoldOutSkuIsBack() {
        // The login supplies the phone that the alert is expected to fill in.
        CheckoutLogin.as("13800000002", "welcome2");
        ItemDetailActivity_ detail = ItemDetailActivityTest.open("1002");
        detail.findViewById(R.id.mTextViewAddToCart).performClick();
        // The SKU popup is found as the application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.mFlowLayout)).getChildAt(1).performClick();

        View alert = popup.findViewById(R.id.mArriveAlertView);
        assertEquals(View.VISIBLE, alert.getVisibility());
        // While the alert is shown, the count selector is hidden.
        assertEquals(View.GONE, popup.findViewById(R.id.mCountSelectionView).getVisibility());
        assertEquals("13800000002", ((EditText) alert.findViewById(R.id.mEditTextPhoneNumber)).getText().toString());
        alert.findViewById(R.id.mTextViewCommit).performClick();
        MainLooper.until("the alert", () -> "We will tell you when it is back in stock".equals(ShadowToast.getTextOfLatestToast()));

        // A second request for the same SKU and phone is refused by the server.
        alert.findViewById(R.id.mTextViewCommit).performClick();
        MainLooper.until("the refusal", () -> "您已订阅过该商品的到货通知".equals(ShadowToast.getTextOfLatestToast()));
    }
}
