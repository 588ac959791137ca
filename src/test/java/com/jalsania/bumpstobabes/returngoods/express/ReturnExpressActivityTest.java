/*
 * Takes an approved return through the waybill form. The record's action button, labelled "Fill in
 * waybill", starts the express page. That page loads its carriers, refuses to apply without a
 * number, and finishes once the waybill is sent. The record list still open behind it must then
 * show the return as waiting for the goods. A freshly opened list, read again from the server,
 * must show the same state with its bottom buttons hidden.
 */
package com.jalsania.bumpstobabes.returngoods.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.returngoods.ReturnGoodsActivity;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReturnExpressActivityTest {

    @After
    public void logOut() {
        // Logs out the test's own login after each test, so it does not leak into the next.
        Screens.logOut();
    }

    /**
     * An approved return's "fill in waybill" opens the express page: without a number it is
     * refused; with a carrier and a number it is sent, and the return then waits for its goods,
     * without the button, on the page and when the records come again from the server.
     */
    @Test
    public void sendsTheWaybillOfAnApprovedReturn() {
        // The test depends on this account having a record in the Approved state. A refused login
        // fails the test at once.
        assertTrue(Screens.login("13800000002", "welcome2"));
        ReturnGoodsActivity hub = OrderPages.open("return_goods", "pageName", "record_list");
        RecyclerView records = OrderPages.tabList(hub, 1, R.id.recyclerView);
        MainLooper.until("the approved return", () -> OrderPages.rowWith(records, "Approved") != null);
        View action = OrderPages.rowWith(records, "Approved").findViewById(R.id.mReturnAction);
        assertEquals("Fill in waybill", ((TextView) action).getText().toString());
        action.performClick();
        ReturnExpressActivity_ page = Screens.startNext(ReturnExpressActivity_.class);

        // The carrier dialog can list companies only once they have loaded, so the tap waits until
        // mCompanies is set.
        MainLooper.until("the carriers", () -> page.mCompanies != null);
        Screens.tap(page, R.id.textView_express_company);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.mLayoutItemContainer)).getChildAt(0).performClick();
        // The first dialog item is picked, and the company field must then show that carrier's
        // name.
        assertEquals("顺丰速运", Screens.text(page, R.id.textView_express_company));
        Screens.tap(page, R.id.button_apply);
        assertEquals("Please fill in the waybill number", ShadowToast.getTextOfLatestToast());

        Screens.type(page, R.id.editText_express_number, "SF0001112223");
        Screens.tap(page, R.id.button_apply);
        MainLooper.until("the waybill sent", page::isFinishing);
        // This check passes only if the express page's success reaches the records screen that
        // stayed open behind it, without reopening it.
        MainLooper.until("the record updated", () -> OrderPages.rowWith(records, "Waiting for the goods") != null);

        ReturnGoodsActivity again = OrderPages.open("return_goods", "pageName", "record_list");
        RecyclerView stored = OrderPages.tabList(again, 1, R.id.recyclerView);
        MainLooper.until("the stored record", () -> OrderPages.rowWith(stored, "Waiting for the goods") != null);
        assertEquals(View.GONE, OrderPages.rowWith(stored, "Waiting for the goods")
                .findViewById(R.id.mLayoutBottomButtons).getVisibility());
    }
}
