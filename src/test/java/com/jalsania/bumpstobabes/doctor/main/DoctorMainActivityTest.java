/*
 * Opens a doctor's page through the route "doctor" from the application context and builds the
 * activity from the recorded intent. For doctor "2", the list holds the profile row and then ten
 * articles. Sharing must start ShareActivity with the name and title in its data. For the unknown
 * id "x", the error view must appear, and the loading dialog must not be left showing. The text
 * helper reads a row by adapter position, so each test lays out the list before calling it.
 */
package com.jalsania.bumpstobabes.doctor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.widgets.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DoctorMainActivityTest {

    /** A doctor's page: the profile first, then the doctor's articles; share offers the page. */
    @Test
    public void showsTheDoctorAndTheArticles() {
        // The new-task flag is needed because the route is started from the application, not from
        // an activity.
        BTRouter.startAction(RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, "doctor", "doctorId", "2");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DoctorMainActivity_ activity = Robolectric.buildActivity(DoctorMainActivity_.class, intent).setup().get();
        RecyclerView list = activity.mRecyclerView;
        // Eleven items: one profile row plus ten article rows.
        MainLooper.until("the profile and the articles", () -> list.getAdapter().getItemCount() == 11);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        // An exact 1080 by 5000 layout gives view holders for rows 0 and 1, which the asserts
        // read.
        list.layout(0, 0, 1080, 5000);
        assertEquals("Dr. Hana Zhou", text(list, 0, R.id.mTextViewName));
        assertEquals("Registered dietitian", text(list, 0, R.id.mTextViewAuthen));
        assertEquals("Cooking for the whole family", text(list, 1, R.id.textViewTitle));

        activity.mImageViewShare.performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(share.getComponent().getClassName().endsWith("ShareActivity"));
        // The share data joins the doctor's name and title with a "-".
        assertTrue(share.getStringExtra("shareData").contains("Dr. Hana Zhou-Registered dietitian"));
    }

    /** A doctor whose profile fails to load shows the error view, and the loading dialog closes. */
    @Test
    public void aFailedProfileEndsTheLoading() {
        // The server has no doctor with id "x", so the profile request fails.
        BTRouter.startAction(RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, "doctor", "doctorId", "x");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DoctorMainActivity_ activity = Robolectric.buildActivity(DoctorMainActivity_.class, intent).setup().get();
        MainLooper.until("the error view", () -> activity.mViewNetError.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));  // the dialog's show is posted a moment later
        Dialog latest = ShadowDialog.getLatestDialog();
        // The test passes when the latest dialog is not a LoadingDialog, or is one that is no
        // longer showing.
        assertFalse(latest instanceof LoadingDialog && latest.isShowing());
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers lay
     * the list out before using this helper.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
