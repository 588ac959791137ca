/*
 * Opens item pages through the route "itemDetail" with open(), which other tests reuse, and reads
 * the page's fields and views. The first test, run as a guest, checks the main page's texts and
 * the promotions that arrive later. It also checks the description WebView's URL and content, the
 * recommendations and sale-rank tabs, opening a recommended item, and that collecting leads to
 * login. The second test switches to the evaluations page, checks the label counts, filters by the
 * pictures label and opens the image viewer. shownItems and layout turn the pager and the list
 * into views that can be read by position.
 */
package com.jalsania.bumpstobabes.detail.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    /** Opens an item by route "itemDetail", as the lists, the cart and the orders do. */
    public static ItemDetailActivity_ open(String itemId) {
        Activity from = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(from, "itemDetail", "itemId", itemId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent recorded from the router builds the activity, which is set up and then given
        // window focus.
        ActivityController<ItemDetailActivity_> controller = Robolectric.buildActivity(ItemDetailActivity_.class, intent).setup().windowFocusChanged(true);
        ItemDetailActivity_ detail = controller.get();
        // open() returns only once the item has loaded, so callers can read the page at once.
        MainLooper.until("the item", () -> detail.mItemDetailInfo != null);
        return detail;
    }

    /**
     * This helper is public so that other tests reading detail views can reuse it.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The item from the server: its name, price, promotions, brand, newest evaluation; the
     * description page loads the item's own page; the recommendations show and open an item;
     * collect asks a guest to log in.
     */
    @Test
    public void showsTheItemAndAsksAGuestToLogInToCollect() throws IOException {
        // As a guest, the collect tap below must send the user to login.
        UserSession.getInstance().logout();
        ItemDetailActivity_ detail = open("1001");
        View page = detail.mItemDetailView;
        assertEquals("贝乐有机婴儿奶粉", text(page, R.id.mTextViewName));
        // The price shows as a range from 248.00 to 258.00.
        assertEquals("¥248.00-258.00", text(page, R.id.mTextViewPrice));
        assertEquals("贝乐(Bellamy Farm)", text(page, R.id.mTextViewBrandName));
        assertEquals("回购第三次了。", text(page, R.id.mTextViewEvaluationContent));
        // Promotions load after the item, and their views only exist once they arrive.
        MainLooper.until("the promotions", () -> page.findViewById(R.id.mTextViewTypeName) != null);
        assertEquals("满减", text(page, R.id.mTextViewTypeName));
        assertEquals("贝乐品牌商品满300元立减30元", text(page, R.id.mTextViewDesc));

        // Pager page 1 holds the description WebView.
        detail.mScrollSwitchableViewPager.setCurrentItem(1);
        String description = shadowOf((WebView) detail.mViews[1].findViewById(R.id.mBTWebView)).getLastLoadedUrl();
        // The description URL is the server's base URL plus /web/item/1001.html.
        assertEquals(HostApplication.server().baseUrl() + "/web/item/1001.html", description);
        // The page is fetched from that URL to check that it names the same item.
        assertTrue(new String(new URL(description).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("贝乐有机婴儿奶粉"));

        // The recommendations: items near this one, never itself; then the numbered best sellers.
        View recommend = page.findViewById(R.id.mGuessLikeViewV2);
        // The first tab shows four items near this one.
        MainLooper.until("the recommendations", () -> shownItems(recommend).size() == 4);
        assertEquals(Arrays.asList("贝乐有机幼儿奶粉", "牧场金装婴儿奶粉", "贝乐有机润肤乳", "贝乐婴儿洗发沐浴二合一"),
                shownItems(recommend).stream().map(item -> text(item, R.id.mTextViewTitle)).collect(Collectors.toList()));
        recommend.findViewById(R.id.mTextViewRankTab).performClick();
        // The rank tab also shows four items, so rank "1" on the first item is what shows that the
        // new page is in place.
        MainLooper.until("the sale rank", () -> shownItems(recommend).size() == 4 && text(shownItems(recommend).get(0), R.id.mTextViewRank).equals("1"));
        assertEquals("梦宝纸尿裤", text(shownItems(recommend).get(0), R.id.mTextViewTitle));
        assertEquals("4", text(shownItems(recommend).get(3), R.id.mTextViewRank));
        shownItems(recommend).get(0).performClick();
        // Tapping the top seller starts another detail page with itemId 1009.
        assertEquals("1009", shadowOf(detail).getNextStartedActivity().getStringExtra("itemId"));

        detail.findViewById(R.id.mImageViewCollect).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        // A guest's collect tap starts LoginActivity_ instead of collecting.
        assertEquals("com.jalsania.bumpstobabes.user.login.LoginActivity_", login.getComponent().getClassName());
    }

    /**
     * "see all evaluations" turns to the evaluations page: the labels with their counts from
     * the server and the list; a label filters the list, and a picture opens the image viewer.
     */
    @Test
    public void showsAndFiltersTheEvaluations() {
        ItemDetailActivity_ detail = open("1001");
        detail.findViewById(R.id.mTextViewAllEvaluation).performClick();
        // "See all evaluations" moves the pager to page 2.
        assertEquals(2, detail.mScrollSwitchableViewPager.getCurrentItem());
        View page = detail.mViews[2];
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // Six rows: a header row holding the labels, plus the 5 evaluations counted by "全部(5)".
        MainLooper.until("the evaluations", () -> list.getAdapter().getItemCount() == 6);
        layout(list);
        // The labels sit in the header row's flow layout, and the one at index 4 is "有图".
        ViewGroup labels = list.getChildAt(0).findViewById(R.id.mFlowLayout);
        assertEquals("全部(5)", text(labels.getChildAt(0), R.id.mTextViewLabel));
        assertEquals("有图(2)", text(labels.getChildAt(4), R.id.mTextViewLabel));
        assertEquals("回购第三次了。", text(list.getChildAt(1), R.id.mTextViewEvaluationContent));

        labels.getChildAt(4).findViewById(R.id.mTextViewLabel).performClick();
        // Filtering by pictures leaves 3 rows: the header plus the 2 counted by "有图(2)".
        MainLooper.until("the evaluations with pictures", () -> list.getAdapter().getItemCount() == 3);
        layout(list);
        assertEquals("还行，价格有点贵。", text(list.getChildAt(1), R.id.mTextViewEvaluationContent));
        ((ViewGroup) list.getChildAt(1).findViewById(R.id.mLinearLayoutImages)).getChildAt(0).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        // The viewer receives the tapped evaluation's picture URLs, which is one here.
        assertEquals(1, viewer.getStringArrayExtra("urls").length);
    }

    /** The items on the shown page of the recommendations' pager: its first child, added first. */
    private static List<View> shownItems(View recommend) {
        // The pager is missing until the recommendations inflate; an empty list then keeps the
        // wait going.
        ViewPager pager = recommend.findViewById(R.id.mViewPager);
        List<View> items = new ArrayList<>();
        ViewGroup shown = pager == null ? null : (ViewGroup) pager.getChildAt(0);
        for (int i = 0; shown != null && i < shown.getChildCount(); i++) {
            items.add(shown.getChildAt(i));
        }
        return items;
    }

    private static void layout(RecyclerView list) {
        // An exact height of 5000 attaches all six evaluation rows, so getChildAt can reach every
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }
}
