/*
 * Pages through the list of all articles in a Robolectric test. After opening the list from the
 * "allWiki" route, it binds the last row of each page to load the next, waiting on the adapter's
 * content count as it goes from 10 to 20 to 26. A refresh then has to bring the count back to one
 * page, and a click on the first row must start the article screen. holder scrolls to and lays out
 * a row so it is bound, and title reads that row's title text.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.doctor.wiki.DoctorArticleActivity;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllWikiActivityTest {

    /**
     * All articles, newest first, ten a page: the next page comes near the list's end until the
     * last, a pull starts again at the first; a tap opens the article's page.
     */
    @Test
    public void pagesThroughTheArticles() {
        BTRouter.startAction(RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, "allWiki");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllWikiActivity_ activity = Robolectric.buildActivity(AllWikiActivity_.class, intent).setup().get();
        RecyclerView list = activity.mRecyclerView;
        // The wait is on exactly 10, one page, counted by the adapter's content count.
        MainLooper.until("the first page", () -> activity.mAdapter.getContentCount() == 10);
        assertEquals("Screen time under three", title(list, 0));

        // Row 9 is the last row of the first page; binding it asks for the second page.
        holder(list, 9);
        MainLooper.until("the second page", () -> activity.mAdapter.getContentCount() == 20);
        holder(list, 19);
        // 26 is 20 + 6: the third page holds only six articles, and the list stops there.
        MainLooper.until("the last page", () -> activity.mAdapter.getContentCount() == 26);
        assertEquals("A newborn's sleep guide", title(list, 25));

        activity.mPullToRefreshView.setRefreshing(false);
        // The refresh listener is called directly in place of a pull gesture; a count of exactly
        // 10, not 36, shows the list started over rather than appending.
        new AllWikiRefreshListener(activity).onRefresh();
        MainLooper.until("the first page again", () -> activity.mAdapter.getContentCount() == 10);

        // After the refresh the list is brought back to the top so row 0 is bound before the
        // click.
        list.scrollToPosition(0);
        holder(list, 0).itemView.performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorArticleActivity.class.getName(), article.getComponent().getClassName());
        // The article's id is passed as the string extra "wikiId".
        assertEquals("26", article.getStringExtra("wikiId"));
    }

    private static void layout(RecyclerView list) {
        // Both measure specs of 0 are UNSPECIFIED, so the list sizes itself; layout then places it
        // at 1080x1920.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        // Returns null if the row did not get laid out.
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) holder(list, position).itemView.findViewById(R.id.textViewTitle)).getText().toString();
    }
}
