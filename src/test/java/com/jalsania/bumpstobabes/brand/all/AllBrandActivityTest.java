/*
 * Opens the all-brands list by route and waits for its 20 rows, which are letter headers mixed
 * with brands. It then lays the list out at a fixed size so the rows exist as views. A letter in
 * the index scrolls the list, and a brand row starts its brand page.
 */
package com.jalsania.bumpstobabes.brand.all;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class AllBrandActivityTest {

    /**
     * All brands by route "allBrand", A to Z under their letters with a letter index beside
     * them; a letter scrolls its brands into view and a brand opens its page.
     */
    @Test
    public void listsBrandsAToZAndOpensOne() {
        Activity from = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(from, "allBrand");
        Intent intent = shadowOf(from).getNextStartedActivity();
        AllBrandActivity_ brands = Robolectric.buildActivity(AllBrandActivity_.class, intent).setup().get();
        // mAllItemList counts letter rows and brand rows together, 20 in all.
        MainLooper.until("the brands", () -> brands.mAllItemList.size() == 20);

        RecyclerView list = brands.mRecyclerView;
        // At 2000 pixels high the first rows are laid out: "A", its brand, then "B".
        layout(list, 2000);
        assertEquals("A", text(list.getChildAt(0), R.id.mTextViewLetter));
        assertEquals("Aqua Baby(水宝宝)", text(list.getChildAt(1), R.id.mTextViewBrand));
        assertEquals("B", text(list.getChildAt(2), R.id.mTextViewLetter));
        // Ten letters with brands, the last of them "T".
        assertEquals(10, brands.mLinearLayoutLetters.getChildCount());
        TextView lastLetter = (TextView) brands.mLinearLayoutLetters.getChildAt(9);
        assertEquals("T", lastLetter.getText().toString());

        // At 600 pixels not every row fits, so the click must scroll to bring T's brands into
        // view.
        layout(list, 600);
        lastLetter.performClick();
        // The scroll takes effect only on the next layout.
        layout(list, 600);
        // Position 19 is the last of the 20 rows.
        assertEquals(19, brands.mLinearLayoutManager.findLastVisibleItemPosition());

        View tinyBlocks = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Tiny Blocks(小积木)", text(tinyBlocks, R.id.mTextViewBrand));
        tinyBlocks.performClick();
        // The brand's page is started with its id in the "brandId" extra.
        assertEquals("7", shadowOf(brands).getNextStartedActivity().getStringExtra("brandId"));
    }

    private static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
