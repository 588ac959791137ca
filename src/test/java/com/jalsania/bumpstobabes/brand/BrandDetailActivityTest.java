/*
 * Opens a brand page by route and checks that the server fills it. It then collects and uncollects
 * the brand for a signed-in user. Only this test's requests are counted: they are taken as a
 * sublist of the shared server's request log, starting from the count recorded when the test
 * began.
 */
package com.jalsania.bumpstobabes.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.HttpRequest;

@RunWith(RobolectricTestRunner.class)
public class BrandDetailActivityTest {

    /**
     * The session is closed so later tests in the shared run start as guests.
     */
    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    /**
     * A brand's page by route "brand": its header and its items from the server; collect and
     * uncollect for a signed-in user, which the server keeps.
     */
    @Test
    public void showsTheBrandAndItsItemsAndCollectsIt() {
        CheckoutLogin.as("13800000002", "welcome2");
        // The server's log holds requests from every test in the run, so counting starts here.
        int before = HostApplication.server().requests().size();
        Activity from = Robolectric.setupActivity(Activity.class);
        // The route is resolved from a bare activity. The intent it starts is captured and used to
        // build the brand page, so the page receives the route's extras.
        BTRouter.startAction(from, "brand", "brandId", "5");
        Intent intent = shadowOf(from).getNextStartedActivity();
        BrandDetailActivity_ brand = Robolectric.buildActivity(BrandDetailActivity_.class, intent).setup().get();
        RecyclerView list = brand.mRecyclerView;
        // The wait is for more than five adapter entries, which means the server's items have
        // arrived.
        MainLooper.until("the brand's items", () -> list.getAdapter().getItemCount() > 5);
        // A RecyclerView makes its rows only when it is laid out, so findViewById below needs this
        // layout.
        layout(list);
        assertEquals("Pandy(潘迪)", ((TextView) list.findViewById(R.id.mTextViewBrandName)).getText().toString());
        assertTrue(requests("/a/brand/search.json", before) > 0);

        TextView collect = list.findViewById(R.id.mButtonCollect);
        assertEquals("Collect", collect.getText().toString());
        // Each tap flips the label once the server answers. Two taps end with the brand
        // uncollected again.
        collect.performClick();
        MainLooper.until("the collect", () -> "Collected".equals(collect.getText().toString()));
        collect.performClick();
        MainLooper.until("the uncollect", () -> "Collect".equals(collect.getText().toString()));
        // Exactly one collect request and one cancel request since the start, so each tap sent a
        // single request.
        assertEquals(1, requests("/a/brand/collect.json", before));
        assertEquals(1, requests("/a/brand/cancel_collect.json", before));
    }

    /** The requests of the path since the test's start (the run shares one server). */
    private static long requests(String path, int before) {
        List<HttpRequest> requests = HostApplication.server().requests();
        // Counts only the requests after index before whose path matches exactly.
        return requests.subList(before, requests.size()).stream().filter(r -> r.path.equals(path)).count();
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080 by 6000 size is tall enough for the header and the first rows to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }
}
