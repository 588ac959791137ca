/*
 * Opens the pick-N offer screens through the app's router, in single-offer and multi-offer form,
 * with their data served by the host's shop server. Each case waits on the main looper for the
 * adapter's item count. It then forces a fixed 1080 by 4000 pixel layout so the RecyclerView has
 * child views to read. After that it checks texts, the intent a click starts, the spacing of an
 * item, or the error view's retry.
 */
package com.jalsania.bumpstobabes.xselectn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.HostAppRequests;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.xselectn.multi.MultiXSelectNActivity_;
import com.jalsania.bumpstobabes.xselectn.single.SingleXSelectNActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class XSelectNActivityTest {

    /**
     * A pick-N offer's items from the server, in one activity's page and in the page of
     * several (a tab and a header with the offer's rules); an item opens its detail, where it goes
     * into the cart that prices the offer.
     */
    @Test
    public void listsAnOffersItemsAndOpensOne() {
        // The title given in the route is the one the header must show two lines down.
        SingleXSelectNActivity_ single = start(SingleXSelectNActivity_.class, "xSelectN", "actId", "1", "title", "米粉果泥任选");
        RecyclerView list = single.findViewById(R.id.mRecyclerView);
        MainLooper.until("the offer's items", () -> list.getAdapter().getItemCount() == 3);
        // getChildAt only returns rows once the list has been measured and laid out, which this
        // forces.
        layout(list);
        assertEquals("米粉果泥任选", ((TextView) single.findViewById(R.id.mTextViewTitle)).getText().toString());
        View first = list.getChildAt(0);
        assertTrue(((TextView) first.findViewById(R.id.mTextViewName)).getText().toString().contains("有机米粉"));
        first.findViewById(R.id.mViewRoot).performClick();
        // The click only records the started intent under Robolectric; the item id travels as its
        // extra.
        assertEquals("1005", shadowOf(single).getNextStartedActivity().getStringExtra("itemId"));

        MultiXSelectNActivity_ multi = start(MultiXSelectNActivity_.class, "multiXSelectN", "actIds", "1", "title", "任选");
        RecyclerView rows = multi.findViewById(R.id.mRecyclerView);
        // Four rows for one offer: the rules header at position 0, read below, then its three
        // items.
        MainLooper.until("the offers' rows", () -> rows.getAdapter().getItemCount() == 4);
        layout(rows);
        String rules = ((TextView) rows.getChildAt(0).findViewById(R.id.textViewSessionName)).getText().toString();
        assertEquals("3 for ¥150/5 for ¥220", rules);
        // Only one offer id was given, so exactly one tab is built.
        assertEquals(1, ((android.view.ViewGroup) multi.findViewById(R.id.mLinearLayoutTab)).getChildCount());

        // After an offer of three items, the next offer's first item is spaced as the left column.
        MultiXSelectNActivity_ two = start(MultiXSelectNActivity_.class, "multiXSelectN", "actIds", "1,2", "title", "任选");
        RecyclerView twoRows = two.findViewById(R.id.mRecyclerView);
        MainLooper.until("both offers' rows", () -> twoRows.getAdapter().getItemCount() == 7);
        layout(twoRows);
        Rect spacing = new Rect();
        // With ids 1 and 2 there are seven rows: offer 1 fills 0 to 3 (header and three items),
        // offer 2's header is 4, so child 5 is offer 2's first item. Its offsets are written into
        // the rect.
        twoRows.getItemDecorationAt(0).getItemOffsets(spacing, twoRows.getChildAt(5), twoRows, new RecyclerView.State());
        assertEquals(two.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding), spacing.left);

        // Offers that fail to load show the error view, whose tap asks for them again.
        MultiXSelectNActivity_ failed = start(MultiXSelectNActivity_.class, "multiXSelectN", "actIds", "x", "title", "任选");
        // The id "x" makes the load fail, so the screen ends on its error view.
        MainLooper.until("the error view", () -> netError(failed) != null);
        // Counting before the tap means the wait below needs a request made after it, not the ones
        // from the earlier steps.
        long asked = HostAppRequests.count("GET /a/optional_discount.json");
        netError(failed).performClick();
        MainLooper.until("the offers asked again", () -> HostAppRequests.count("GET /a/optional_discount.json") > asked);
    }

    /**
     * The router needs a starting activity; its intent is taken from that activity's shadow and
     * built by hand, since a started activity is only recorded, not launched.
     */
    private static <T extends Activity> T start(Class<T> type, String route, String... args) {
        Activity from = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(from, route, args);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view that offers to load again, once shown. */
    private static View netError(Activity page) {
        // Found by its text, which makes null mean not yet shown, the condition the wait above
        // polls.
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, page.getString(R.string.detail_net_error), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void layout(RecyclerView list) {
        // Both specs are EXACTLY, so the size does not depend on the content.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
