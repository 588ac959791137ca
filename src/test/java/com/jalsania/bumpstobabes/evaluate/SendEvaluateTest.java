/*
 * Robolectric test that drives the evaluation of one order line from start to end. It signs in
 * through OrderPages, picks a received two-line order, opens its evaluation center, clicks the
 * action on the named line's row and takes the SendEvaluateActivity that this click started. It
 * then checks the empty-text toast, sets five stars, a text and a picture, waits on MainLooper for
 * the upload, and sends. Last, it reads the newest comment request recorded by the HostApplication
 * server. The @After hook signs out so later tests start without the session.
 */
package com.jalsania.bumpstobabes.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.evaluationcenter.EvaluationCenterActivity;
import com.jalsania.bumpstobabes.user.ordermanage.OrderPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.HttpRequest;
import shopserver.OrderStore;

@RunWith(RobolectricTestRunner.class)
public class SendEvaluateTest {

    /**
     * From the evaluation center, an evaluation of a line: an empty text is refused as the
     * presenter checks; with five stars, a text and a photo (uploaded at once) it is sent with
     * the photo's address, and the page closes.
     */
    @After
    public void logOut() {
        OrderPages.logOut();
    }

    @Test
    public void sendsStarsTextAndPhoto() {
        OrderPages.logIn();
        // Takes the first received order with exactly two lines; get() throws if the account has
        // none, so the test fails before any screen opens.
        OrderStore.Order order = OrderPages.orders(OrderStore.State.RECEIVED).stream()
                .filter(o -> o.lines.size() == 2).findFirst().get();
        EvaluationCenterActivity center = OrderPages.open("evaluationCenter", "orderId", order.id);
        RecyclerView list = center.findViewById(R.id.mRecyclerView);
        // The order's lines load asynchronously, so the test polls until the named row exists
        // before clicking its action.
        MainLooper.until("the order's lines", () -> OrderPages.rowWith(list, "潘迪高铁米粉") != null);
        OrderPages.rowWith(list, "潘迪高铁米粉").findViewById(R.id.mTextViewAction).performClick();
        SendEvaluateActivity page = OrderPages.started(center);
        SendEvaluateView evaluation = page.findViewById(R.id.mSendEvaluateView);

        // Sending with no text yet comes first, so the refusal toast is checked before anything is
        // filled in.
        page.findViewById(R.id.mButtonSend).performClick();
        assertEquals("Please write a few words", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) evaluation.findViewById(R.id.starsViewEvaluate)).getChildAt(4).performClick();
        ((EditText) evaluation.findViewById(R.id.editTextSendEvaluate)).setText("Smooth, and the baby likes it");
        // After the picture slot is tapped, the picker's answer is delivered by hand: request code
        // 1, RESULT_OK and the file path under EXTRA_OUT_PATH.
        evaluation.findViewById(R.id.imageViewContent).performClick();
        page.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_OUT_PATH", OrderPages.pictureFile().getPath()));
        // The upload runs in the background, and the send can carry the photo's address only once
        // one URL is in the raw evaluation, so the test polls for it.
        MainLooper.until("the upload", () -> evaluation.getRawEvaluate().imagesUrls.size() == 1);

        page.findViewById(R.id.mButtonSend).performClick();
        // The page finishes only after the send completes, so the test waits on isFinishing before
        // it reads the toast.
        MainLooper.until("the evaluation", page::isFinishing);
        assertEquals("Evaluation sent", ShadowToast.getTextOfLatestToast());
        // reduce((a, b) -> b) keeps the last matching request, so a comment that another test sent
        // to the same server is not the one read.
        HttpRequest sent = HostApplication.server().requests().stream()
                .filter(request -> request.path.equals("/a/comment.json")).reduce((a, b) -> b).get();
        String evaluates = sent.param("commentParamStr");
        // The parameter is JSON text matched by substring, and the whole text is passed as the
        // failure message so a mismatch shows what was sent.
        assertTrue(evaluates, evaluates.contains("\"score\":5"));
        assertTrue(evaluates, evaluates.contains("/upload/pic/commentPic-"));
    }
}
