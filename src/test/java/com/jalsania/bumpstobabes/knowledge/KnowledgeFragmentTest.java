/*
 * Hosts the wiki feed fragment in a bare activity, selects it, then reads row titles by forcing a
 * layout. Selecting the feed loads twenty articles and must advance the red point manager's latest
 * access time. Bringing row 19 on screen must fetch the next page, asked for with offset 20,
 * bringing the content to 26.
 */
package com.jalsania.bumpstobabes.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeFragmentTest {

    /**
     * The wiki feed, the knowledge tab's first page: shown once the page is selected, newest first,
     * the next page near the list's end; its first load marks the wiki as seen (the red point).
     */
    @Test
    public void pagesThroughTheWikiFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KnowledgeFragment feed = KnowledgeFragment.newInstance();
        // commitNow attaches the fragment and creates its view before onSelected runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // A baseline, so the first load can be shown to move the access time forward.
        long before = WikiRedPointManager.getInstance().getLatestAccessTime();
        feed.onSelected();
        RecyclerView list = feed.mRecyclerView;
        MainLooper.until("the first page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("Screen time under three", title(list, 0));
        assertTrue(WikiRedPointManager.getInstance().getLatestAccessTime() > before);

        // The title itself is unused; binding row 19, the last of the first page, is what triggers
        // the next page's load.
        title(list, 19);
        MainLooper.until("the second page", () -> feed.mAdapter.getContentCount() == 26);
        assertTrue(HostApplication.server().requests().stream()
                .anyMatch(r -> r.path.equals("/a/wiki/list.json") && "20".equals(r.params.get("offset"))));
    }

    /**
     * Scrolls, then measures and lays the list out at a fixed 1080x1920 so the row at position has
     * a bound view holder before it is looked up.
     */
    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.textViewTitle)).getText().toString();
    }
}
