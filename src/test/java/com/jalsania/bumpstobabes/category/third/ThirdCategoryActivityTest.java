/*
 * Opens a third-level category's item list through the router, then sorts it by price and narrows
 * it by brand on the filter screen. The filter screen is built as a separate activity from the
 * list screen's intent. Its result is then handed back by hand to the list screen's first
 * fragment. The titles helper reads the item names shown, and each step waits on the main looper
 * until the list reflects the change.
 */
package com.jalsania.bumpstobabes.category.third;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.v2.SiftActivity;
import com.jalsania.bumpstobabes.filter.v2.SiftActivity_;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class ThirdCategoryActivityTest {

    /** The items' names as the list shows them (their short titles). */
    private static List<String> titles(RecyclerView list) {
        // Only rows currently laid out are read; rows without a name view are skipped.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mTextViewName);
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }

    /**
     * A third level's item list (route categoryDetail): its items, then sorted by price, then
     * narrowed by the brand chosen on the filter screen.
     */
    @Test
    public void itemsSortedThenFiltered() {
        Activity tab = Robolectric.setupActivity(Activity.class);
        // The route carries the category id 121 and the category name as string pairs.
        BTRouter.startAction(tab, "categoryDetail", "catId", "121", "catName", "米粉");
        Intent route = shadowOf(tab).getNextStartedActivity();
        // The activity is built from the router's intent so that the category extras reach it.
        ThirdCategoryActivity_ screen = Robolectric.buildActivity(ThirdCategoryActivity_.class, route).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewSearchResult);
        // Items load asynchronously; three rows is the expected unfiltered count.
        MainLooper.until("the items", () -> titles(list).size() == 3);
        assertEquals("米粉", ((TextView) screen.findViewById(R.id.textViewTitle)).getText().toString());

        // One tap on the price control is expected to sort ascending, with the cheapest item
        // first.
        screen.findViewById(R.id.filterView).findViewById(R.id.mViewPrice).performClick();
        MainLooper.until("the cheapest first", () -> titles(list).size() == 3 && titles(list).get(0).equals("潘迪高铁米粉"));
        assertEquals(List.of("潘迪高铁米粉", "异果有机米粉", "可瑞有机米粉"), titles(list));

        screen.findViewById(R.id.filterView).findViewById(R.id.mTextViewFilter).performClick();
        // The filter button starts SiftActivity_ instead of changing the list in place.
        Intent sift = shadowOf(screen).getNextStartedActivity();
        assertEquals(SiftActivity_.class.getName(), sift.getComponent().getClassName());
        // The filter screen works on its own copy, as extras crossing to another screen are parcelled.
        Parcel parcel = Parcel.obtain();
        ((FilterEntity) sift.getParcelableExtra(SiftActivity.KEY_FILTER_ENTITY)).writeToParcel(parcel, 0);
        // The read position is rewound to 0 before createFromParcel reads back what was just
        // written.
        parcel.setDataPosition(0);
        // The copy replaces the extra, so brand choices made on the filter screen do not mutate
        // the list screen's FilterEntity.
        sift.putExtra(SiftActivity.KEY_FILTER_ENTITY, FilterEntity.CREATOR.createFromParcel(parcel));
        SiftActivity_ siftScreen = Robolectric.buildActivity(SiftActivity_.class, sift).setup().get();
        ViewGroup brands = siftScreen.findViewById(R.id.layoutFilterBrand).findViewById(R.id.linearLayout);
        // Every brand row whose name starts with "Kiwi Kids" is clicked, so a name that is shown
        // with a suffix still matches.
        for (int i = 0; i < brands.getChildCount(); i++) {
            TextView name = brands.getChildAt(i).findViewById(R.id.textViewName);
            if (name != null && name.getText().toString().startsWith("Kiwi Kids")) {
                brands.getChildAt(i).performClick();
            }
        }
        siftScreen.findViewById(R.id.mTextViewConfirm).performClick();
        // the slide-out animation, and the two seconds in which the filter screen won't open again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Confirming finishes the filter screen with RESULT_OK and the chosen filter in its result
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(siftScreen).getResultCode());
        // Nothing delivers the filter screen's result here, so the screen's first fragment
        // receives it directly with the sift request code.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(SiftActivity.REQUEST_CODE_SIFT, Activity.RESULT_OK, shadowOf(siftScreen).getResultIntent());
        // Filtering by the one brand leaves a single item.
        MainLooper.until("the brand's items", () -> titles(list).size() == 1);
        assertEquals(List.of("异果有机米粉"), titles(list));
    }
}
