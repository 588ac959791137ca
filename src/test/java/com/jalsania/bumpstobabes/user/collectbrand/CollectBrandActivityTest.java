/*
 * Tests the collected-brands page under Robolectric: the hot-brand offer when nothing is
 * collected, collecting from a brand page, and the list's switch that uncollects and collects
 * again. Rows in a RecyclerView are bound only after layout, so the test measures and lays each
 * list out at a fixed size before searching it for views. The page's title count and a freshly
 * opened page show what the fake server now keeps.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.brand.BrandDetailActivity_;
import com.jalsania.bumpstobabes.user.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectBrandActivityTest {

    /**
     * Logs out after the test so the collection account does not carry into the next one.
     */
    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * With no brand collected the page offers the hot brands; one collected from its brand page
     * is listed, and its switch uncollects and collects it again, as the server keeps it.
     */
    @Test
    public void hotBrandsWhenEmptyThenListAndSwitchACollectedBrand() {
        assertTrue(Screens.login("13800000005", "message123"));
        CollectBrandActivity_ empty = Screens.openRoute(CollectBrandActivity_.class, "collectBrand");
        View hot = empty.findViewById(R.id.mBrandRecommendView);
        MainLooper.until("the hot brands", () -> hot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.mViewEmpty.getVisibility());
        // The top hot brand's name is kept so the collected list can be checked against it.
        String hottest = ((TextView) hot.findViewById(R.id.mTextViewBrandName)).getText().toString();

        hot.findViewById(R.id.mImageViewBrandLogo).performClick();
        BrandDetailActivity_ brand = Screens.startNext(BrandDetailActivity_.class);
        RecyclerView header = brand.findViewById(R.id.mRecyclerView);
        MainLooper.until("the brand", () -> header.getAdapter().getItemCount() > 0);
        // Without measure and layout the RecyclerView has no child views, so the collect button
        // could not be found; 1080 by 6000 gives enough height for the header rows.
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, 1080, 6000);
        TextView collect = header.findViewById(R.id.mButtonCollect);
        collect.performClick();
        // The button's text turns to the collected state once the server answers.
        MainLooper.until("the collect", () -> "Collected".equals(collect.getText().toString()));

        CollectBrandActivity_ page = Screens.openRoute(CollectBrandActivity_.class, "collectBrand");
        MainLooper.until("the collected brand", () -> page.mRecyclerView.getAdapter().getItemCount() == 1);
        // Laid out again at a fixed size so the collected brand's row and its switch are bound.
        page.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.mRecyclerView.layout(0, 0, 1080, 1920);
        assertEquals(hottest, ((TextView) page.mRecyclerView.findViewById(R.id.mTextViewBrand)).getText().toString());
        assertEquals("My brands (1)", title(page));
        TextView collectSwitch = page.mRecyclerView.findViewById(R.id.mTextViewCollectSwitch);
        assertEquals("Collected", collectSwitch.getText().toString());

        collectSwitch.performClick();
        MainLooper.until("the uncollect", () -> "My brands (0)".equals(title(page)));
        // The row stays shown with its switch flipped, so the same view can collect the brand
        // again.
        TextView switched = page.mRecyclerView.findViewById(R.id.mTextViewCollectSwitch);
        assertEquals("Collect", switched.getText().toString());
        // A newly opened page is empty, which shows the server has dropped the brand.
        CollectBrandActivity_ again = Screens.openRoute(CollectBrandActivity_.class, "collectBrand");
        MainLooper.until("the empty page", () -> again.mViewEmpty.getVisibility() == View.VISIBLE);

        switched.performClick();
        // Tapping the kept switch on the first page restores the count of 1.
        MainLooper.until("the collect again", () -> "My brands (1)".equals(title(page)));
    }

    /**
     * Reads the count-bearing title text from the page's title view.
     */
    private static String title(CollectBrandActivity_ page) {
        return ((TextView) page.mTitleView.findViewById(R.id.mTextViewTitle)).getText().toString();
    }
}
