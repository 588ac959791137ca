package com.jalsania.bumpstobabes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.adapter.FloorHolderFactory;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.home.floorholders.OnePullThreeHolder;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.common.utils.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import shopserver.HttpRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Page 0 of the home tab: the main block's floors from the server (weightiest first, the
     * pop-up ad, the guide word and the expired banner page left out), then the recommended
     * items, the chosen ones first; scrolling to the end loads the next page until the last;
     * a tap on a floor's content opens its action through the router.
     */
    @Test
    public void showsFloorsThenPagesOfItemsAndOpensAFloorsAction() {
        int before = HostApplication.server().requests().size();
        HomeFragment home = start();
        MainLooper.until("the floors and first items", () -> items(home).size() > 20);
        List<TypedParcelable> shown = items(home);
        assertEquals(List.of("AndBanner", "AndNotification", "AndTwoGrid", "AndOnePullThree", "AndNewProduct"),
                styles(shown));
        assertEquals(1009, ((Item) shown.get(5)).itemId);
        assertEquals(25, shown.size());

        RecyclerView list = home.mRecyclerView;
        ViewPager banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewPagerBanner);
        // Three running pages, with the last one again in front and the first one again at the end.
        assertEquals(5, banner.getAdapter().getCount());

        scrollToEnd(list);
        MainLooper.until("the second page", () -> items(home).size() == 35);
        scrollToEnd(list);
        MainLooper.until("the list to settle", () -> true);
        assertEquals(35, items(home).size());
        assertEquals(List.of("20"), offsets(before));

        Uri[] opened = new Uri[1];
        BTRouter.register("topic", (context, uri, flags) -> {
            opened[0] = uri;
            return true;
        });
        try {
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            OnePullThreeHolder floor = (OnePullThreeHolder) list.findViewHolderForAdapterPosition(3);
            ViewGroup rows = floor.itemView.findViewById(R.id.layoutFloorContents);
            ((ViewGroup) rows.getChildAt(1)).getChildAt(0).performClick();
        } finally {
            BTRouter.unregister("topic");
        }
        assertEquals("501", opened[0].getQueryParameter("topicId"));
        assertTrue(opened[0].getQueryParameter("extraParams").contains("spm"));
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeFragment start() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        HomeFragment home = HomeFragment.newInstance(ChannelCode.getHomeBlockId());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    private static List<TypedParcelable> items(HomeFragment home) {
        return new ArrayList<>(home.mPresenter.items);
    }

    private static List<String> styles(List<TypedParcelable> shown) {
        List<String> styles = new ArrayList<>();
        for (TypedParcelable data : shown) {
            if (data instanceof OperatingGroup) {
                styles.add(((OperatingGroup) data).styleAlias);
            }
        }
        return styles;
    }

    /** The offsets asked for since the given count of requests (other tests ask the same server). */
    private static List<String> offsets(int before) {
        List<String> offsets = new ArrayList<>();
        List<HttpRequest> requests = HostApplication.server().requests();
        for (HttpRequest request : requests.subList(before, requests.size())) {
            if (request.path.equals("/a/recommend/item.json") && request.param("offset") != null) {
                offsets.add(request.param("offset"));
            }
        }
        return offsets;
    }

    /** A tags floor lays out a tag that came without a name beside the named one. */
    @Test
    public void aTagWithoutANameIsLaidOut() {
        FloorHolder floor = floor(18, "{\"styleAlias\":\"AndCategoryTags\",\"contents\":[{\"type\":1,\"index\":2,"
                + "\"data\":{\"aliasName\":\"AgeTags\",\"contents\":[{\"id\":1},{\"id\":2,\"name\":\"0-1\"}]}}]}");
        ViewGroup lines = floor.itemView.findViewById(R.id.layoutTags);
        assertEquals(2, ((ViewGroup) lines.getChildAt(0)).getChildCount());
    }

    /**
     * The recommended items floor pages through at most its eight tabs, and a touch on the title
     * strip opens the tab under it.
     */
    @Test
    public void recommendTabsStopAtEightAndFollowTheTouch() {
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            groups.append(i == 0 ? "" : ",").append("{\"type\":2,\"index\":").append(i).append(",\"data\":{}}");
        }
        FloorHolder floor = floor(12, "{\"styleAlias\":\"AndRecommendItems\",\"contents\":[" + groups + "]}");
        ViewPager pages = floor.itemView.findViewById(R.id.mViewPager);
        assertEquals(8, pages.getAdapter().getCount());

        ViewGroup strip = floor.itemView.findViewById(R.id.mHomeRecommendTitleView);
        int tabWidth = ((ViewGroup) strip.findViewById(R.id.mLinearLayoutTitles)).getChildAt(0).getLayoutParams().width;
        strip.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, DensityUtils.dpToPx(11) + tabWidth * 3 / 2, 5, 0));
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, pages.getCurrentItem());
    }

    /** Recommended items bound again with other items show the new ones on the built pages. */
    @Test
    public void recommendPagesShowNewItems() {
        String group = "{\"id\":%d,\"styleAlias\":\"AndRecommendItems\",\"contents\":[{\"type\":2,\"name\":\"Tab\","
                + "\"data\":{\"items\":{\"datas\":[{\"itemId\":%d,\"shortTitle\":\"%s\"}]}}}]}";
        FloorHolder floor = floor(12, String.format(group, 1, 1, "Old item"));
        floor.bindData(JSON.parseObject(String.format(group, 2, 2, "New item"), OperatingGroup.class));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = floor.itemView.findViewById(R.id.mViewPager);
        assertEquals("New item", ((TextView) page.findViewById(R.id.mTextViewName)).getText().toString());
    }

    /** A floor of the given view type, shown on a screen and bound to the group's JSON. */
    private static FloorHolder floor(int viewType, String group) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FloorHolder floor = FloorHolderFactory.createFloorHolder(new FrameLayout(activity), viewType);
        activity.setContentView(floor.itemView);
        floor.bindData(JSON.parseObject(group, OperatingGroup.class));
        shadowOf(Looper.getMainLooper()).idle();
        return floor;
    }

    /** A floor's content without an action opens nothing instead of failing when tapped. */
    @Test
    public void contentWithoutAnActionOpensNothing() {
        Operating.OperatingContent content = new Operating.OperatingContent();
        content.aliasName = "AndBanner";
        assertNull(content.actionWithRefParamsAndParams(null));
    }
}
