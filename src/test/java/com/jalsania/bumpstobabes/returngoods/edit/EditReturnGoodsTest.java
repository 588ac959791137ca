/*
 * Walks a return application from the returnable-orders tab to the server. A row's return button
 * starts the edit page, which refuses to apply without a reason. The test then takes a reason from
 * a dialog, types a description and adds a photo. The photo comes back through onActivityResult
 * with its path in EXTRA_OUT_PATH, and the page uploads it. The test waits for one uploaded URL
 * before the final click, then checks the server's request log and a freshly opened record list.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.returngoods.ReturnGoodsActivity;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shopserver.HttpRequest;

@RunWith(RobolectricTestRunner.class)
public class EditReturnGoodsTest {

    /**
     * From the returnable orders, a return of one piece: without a reason it is refused as the
     * page checks; with a reason, a description and a photo (uploaded at once) it is sent, and the
     * server holds it pending with the photo.
     */
    @After
    public void logOut() {
        // Runs after each test, so the login made inside the test does not carry into the next
        // one.
        OrderPages.logOut();
    }

    @Test
    public void appliesWithReasonDescriptionAndPhoto() {
        OrderPages.logIn();
        ReturnGoodsActivity hub = OrderPages.open("return_goods");
        RecyclerView list = OrderPages.tabList(hub, 0, R.id.mRecyclerView);
        MainLooper.until("the returnable orders", () -> OrderPages.rowWith(list, "潘迪婴儿果泥") != null);
        OrderPages.rowWith(list, "潘迪婴儿果泥").findViewById(R.id.mTextViewToReturnGoods).performClick();
        EditReturnGoodsActivity page = OrderPages.started(hub);

        page.mButtonApply.performClick();
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());

        page.mTextViewReturnReason.performClick();
        ViewGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.mLayoutItemContainer);
        reasons.getChildAt(0).performClick();
        page.mEditTextQuestionDescription.setText("The pouch arrived torn open");
        page.mPickImageViewHolder.findViewById(R.id.imageViewContent).performClick();
        File photo = OrderPages.pictureFile();
        // The picker's answer is delivered straight to the page with request code 1 and a file
        // path, so no picker screen is involved.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("EXTRA_OUT_PATH", photo.getPath()));
        MainLooper.until("the upload", () -> page.mPickImageViewHolder.getUploadedUrl().size() == 1);

        page.mButtonApply.performClick();
        MainLooper.until("the application", page::isFinishing);
        assertEquals("Return applied", ShadowToast.getTextOfLatestToast());
        // The log may hold several return requests, so reduce((a, b) -> b) keeps the last one with
        // this path, which is the one just sent.
        HttpRequest sent = HostApplication.server().requests().stream()
                .filter(request -> request.path.equals("/a/return_goods.json")).reduce((a, b) -> b).get();
        assertEquals("Quality problem", sent.param("returnGoodsReason"));
        // The pictures parameter must hold the URL the earlier upload returned, not the local file
        // path.
        assertTrue(sent.param("pictures").contains("/upload/pic/returnGoodsPic-"));

        ReturnGoodsActivity records = OrderPages.open("return_goods", "pageName", "record_list");
        RecyclerView recordList = OrderPages.tabList(records, 1, R.id.recyclerView);
        MainLooper.until("the pending return", () -> OrderPages.rowWith(recordList, "Applying") != null);
        assertTrue(OrderPages.texts(OrderPages.rowWith(recordList, "Applying")).contains("潘迪婴儿果泥"));
    }
}
