/*
 * Opens column 2 through the router in a Robolectric test and waits for the adapter to hold 11
 * rows. It then checks the column's name in the title view and lays the list out tall enough to
 * read the title of the first article row.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZhuanlanActivityTest {

    /** A column (route zhuanlan): its name as the title, its cover first, then its articles, newest first. */
    @Test
    public void showsTheColumnAndItsArticles() {
        // Arguments after the route name are key-value pairs for the route, here id=2.
        BTRouter.startAction(RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, "zhuanlan", "id", "2");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZhuanlanActivity_ activity = Robolectric.buildActivity(ZhuanlanActivity_.class, intent).setup().get();
        RecyclerView list = activity.mRecyclerView;
        // 11 rows are the cover row plus ten articles.
        MainLooper.until("the column", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("First foods", activity.mTextViewTitle.getText().toString());
        // The 5000px height keeps several rows bound at once; position 0 is the cover, so the
        // first article is at position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals("Cooking for the whole family", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.textViewTitle)).getText().toString());
    }
}
