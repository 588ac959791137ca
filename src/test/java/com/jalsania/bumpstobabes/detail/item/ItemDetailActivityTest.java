package com.jalsania.bumpstobabes.detail.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    /** Opens an item by route "itemDetail", as the lists, the cart and the orders do. */
    public static ItemDetailActivity_ open(String itemId) {
        Activity from = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(from, "itemDetail", "itemId", itemId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<ItemDetailActivity_> controller = Robolectric.buildActivity(ItemDetailActivity_.class, intent).setup().windowFocusChanged(true);
        ItemDetailActivity_ detail = controller.get();
        MainLooper.until("the item", () -> detail.mItemDetailInfo != null);
        return detail;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * E1: the item from the server: its name, price, promotions, brand, newest evaluation; the
     * description page loads the item's own page; collect asks a guest to log in.
     */
    @Test
    public void showsTheItemAndAsksAGuestToLogInToCollect() throws IOException {
        UserSession.getInstance().logout();
        ItemDetailActivity_ detail = open("1001");
        View page = detail.mItemDetailView;
        assertEquals("贝乐有机婴儿奶粉", text(page, R.id.mTextViewName));
        assertEquals("¥248.00-258.00", text(page, R.id.mTextViewPrice));
        assertEquals("贝乐(Bellamy Farm)", text(page, R.id.mTextViewBrandName));
        assertEquals("回购第三次了。", text(page, R.id.mTextViewEvaluationContent));
        MainLooper.until("the promotions", () -> page.findViewById(R.id.mTextViewTypeName) != null);
        assertEquals("满减", text(page, R.id.mTextViewTypeName));
        assertEquals("贝乐品牌商品满300元立减30元", text(page, R.id.mTextViewDesc));

        detail.mScrollSwitchableViewPager.setCurrentItem(1);
        String description = shadowOf((WebView) detail.mViews[1].findViewById(R.id.mBTWebView)).getLastLoadedUrl();
        assertEquals(HostApplication.server().baseUrl() + "/web/item/1001.html", description);
        assertTrue(new String(new URL(description).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("贝乐有机婴儿奶粉"));

        detail.findViewById(R.id.mImageViewCollect).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.jalsania.bumpstobabes.user.login.LoginActivity_", login.getComponent().getClassName());
    }

    /**
     * E5: "see all evaluations" turns to the evaluations page: the labels with their counts from
     * the server and the list; a label filters the list, and a picture opens the image viewer.
     */
    @Test
    public void showsAndFiltersTheEvaluations() {
        ItemDetailActivity_ detail = open("1001");
        detail.findViewById(R.id.mTextViewAllEvaluation).performClick();
        assertEquals(2, detail.mScrollSwitchableViewPager.getCurrentItem());
        View page = detail.mViews[2];
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        MainLooper.until("the evaluations", () -> list.getAdapter().getItemCount() == 6);
        layout(list);
        ViewGroup labels = list.getChildAt(0).findViewById(R.id.mFlowLayout);
        assertEquals("全部(5)", text(labels.getChildAt(0), R.id.mTextViewLabel));
        assertEquals("有图(2)", text(labels.getChildAt(4), R.id.mTextViewLabel));
        assertEquals("回购第三次了。", text(list.getChildAt(1), R.id.mTextViewEvaluationContent));

        labels.getChildAt(4).findViewById(R.id.mTextViewLabel).performClick();
        MainLooper.until("the evaluations with pictures", () -> list.getAdapter().getItemCount() == 3);
        layout(list);
        assertEquals("还行，价格有点贵。", text(list.getChildAt(1), R.id.mTextViewEvaluationContent));
        ((ViewGroup) list.getChildAt(1).findViewById(R.id.mLinearLayoutImages)).getChildAt(0).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, viewer.getStringArrayExtra("urls").length);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }
}
