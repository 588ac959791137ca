/*
 * Drives the parenting dictionary through a Robolectric test in two ways: as its own screen opened
 * from the router's intent, and as a tab fragment added to a bare host activity and rebuilt by
 * recreation. Each case waits on the main looper for the adapter to fill from the shop server,
 * then binds the last row, which is what brings in the next page. holder does the scrolling,
 * measuring and layout that make a row exist in a test, and text reads one TextView from a bound
 * row.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ParentDictActivityTest {

    /**
     * The parenting dictionary, weightiest entries first, twenty a page and the rest near the end;
     * an entry's share offers it.
     */
    @Test
    public void listsTheEntriesPageByPage() {
        // The router only queues the intent on the shadow application; the next line takes it back
        // so the activity gets exactly the extras the "parentDict" route produces.
        BTRouter.startAction(RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, "parentDict");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start and resume, so the first page request is already under way
        // when the wait begins.
        ParentDictActivity_ activity = Robolectric.buildActivity(ParentDictActivity_.class, intent).setup().get();
        RecyclerView list = activity.mRecyclerView;
        // At least 20 rows means one full page of twenty has arrived.
        MainLooper.until("the first page", () -> list.getAdapter().getItemCount() >= 20);
        assertEquals("Apgar score", text(holder(list, 0), R.id.mTextViewTitle));

        // Binding the last row brings the list's end into view, which asks for the next page; the
        // returned view is not used.
        holder(list, list.getAdapter().getItemCount() - 1);
        // 25 is more than the 20 of the first page, so reaching it means a second page was added.
        MainLooper.until("the last page", () -> list.getAdapter().getItemCount() >= 25);
        // The shop server's request log must hold a dictionary request with offset 20, the
        // position just after the first page's twenty entries.
        assertTrue(HostApplication.server().requests().stream()
                .anyMatch(r -> r.path.equals("/a/parenting.json") && "20".equals(r.params.get("offset"))));

        holder(list, 0).findViewById(R.id.mViewShare).performClick();
        // The share click started one activity; only the end of its class name is checked.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(share.getComponent().getClassName().endsWith("ShareActivity"));
    }

    /** The dictionary tab, restored with its activity, goes on to the next page from where it was. */
    @Test
    public void aRestoredTabGoesOnPaging() {
        // A plain FragmentActivity hosts the tab, so the fragment is exercised without the
        // dictionary activity around it.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ParentDictFragment tab = ParentDictFragment.newInstance();
        // commitNow attaches the fragment at once, so its views exist before onSelected is called.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "dict").commitNow();
        tab.onSelected();
        MainLooper.until("the first page", () -> tab.mRecyclerView.getAdapter().getItemCount() >= 20);

        // recreate destroys and rebuilds the activity; the fragment manager brings back a new
        // ParentDictFragment under the tag "dict", and the old reference is no longer the one on
        // screen.
        host.recreate();
        ParentDictFragment restored = (ParentDictFragment) host.get().getSupportFragmentManager().findFragmentByTag("dict");
        restored.onSelected();
        RecyclerView list = restored.mRecyclerView;
        // The restored list is paged the same way: binding its last row must take it past 25 rows.
        holder(list, list.getAdapter().getItemCount() - 1);
        MainLooper.until("the next page", () -> list.getAdapter().getItemCount() >= 25);
    }

    /**
     * scrollToPosition only records a target; without the measure and layout below no holders are
     * created, and findViewHolderForAdapterPosition would return null. The exact 1080x1920 specs
     * give the list a phone-sized viewport.
     */
    private static View holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws a NullPointerException if the position is still not laid out after the scroll.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws a ClassCastException if the id is not a TextView in the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
