/*
 * Opens the doctor list through the route "doctorList" from the application context and builds the
 * activity from the recorded intent. It waits for two doctors, checks that the empty view stays
 * hidden, and reads both rows after a manual layout. Tapping the first row must start
 * DoctorMainActivity_ with doctorId "1".
 */
package com.jalsania.bumpstobabes.doctor.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.doctor.main.DoctorMainActivity_;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoctorListActivityTest {

    /** The doctors (authors of type 2), weightiest first; a tap opens that doctor's page. */
    @Test
    public void listsTheDoctorsAndOpensOne() {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
        // context, such as the application.
        BTRouter.startAction(RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, "doctorList");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DoctorListActivity_ activity = Robolectric.buildActivity(DoctorListActivity_.class, intent).setup().get();
        RecyclerView list = activity.mRecyclerView;
        MainLooper.until("the doctors", () -> list.getAdapter().getItemCount() == 2);
        // With doctors listed, the no-doctors view stays hidden.
        assertEquals(View.GONE, activity.mViewNoDoctors.getVisibility());
        // measure(0, 0) passes UNSPECIFIED specs; the layout then creates view holders for
        // positions 0 and 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dr. Wen Li", ((TextView) first.findViewById(R.id.mTextViewName)).getText().toString());
        assertEquals("Certified paediatrician", ((TextView) first.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Dr. Hana Zhou", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.mTextViewName)).getText().toString());

        first.performClick();
        Intent doctor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorMainActivity_.class.getName(), doctor.getComponent().getClassName());
        // The first doctor listed is the one whose id is "1".
        assertEquals("1", doctor.getStringExtra("doctorId"));
    }
}
