/*
 * Robolectric test of a special topic's filter screen. openForResult starts SiftActivity_ from a
 * plain activity for topic 501; the built screen loads the topic's filters, and the rows helper
 * collects the brand rows from the brand layout. The test taps brands, reset and confirm, moves
 * the main looper clock forward, and reads the FilterEntity from the result intent. The @After
 * hook moves the clock three seconds so the screen's two-second open guard has passed before
 * another test opens it.
 */
package com.jalsania.bumpstobabes.filter.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.v3.SiftV3FilterItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SiftActivityTest {

    /** The open guard lasts two seconds; later tests open the screen again. */
    @After
    public void letItOpenAgain() {
        // Three seconds outlasts the two-second guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Keeps only the SiftV3FilterItemView children, in their on-screen order, and skips any other
     * child views of the layout.
     */
    private static List<SiftV3FilterItemView> rows(View list) {
        List<SiftV3FilterItemView> rows = new ArrayList<>();
        ViewGroup items = list.findViewById(R.id.linearLayout);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof SiftV3FilterItemView) {
                rows.add((SiftV3FilterItemView) items.getChildAt(i));
            }
        }
        return rows;
    }

    private static String name(SiftV3FilterItemView row) {
        return ((TextView) row.findViewById(R.id.textViewName)).getText().toString();
    }

    /**
     * A special topic's filter screen lists the brands of the topic's items (A–Z) and their
     * categories; the chosen brand comes back on confirm, and reset clears what was chosen.
     */
    @Test
    public void chooseConfirmAndReset() {
        Activity list = Robolectric.setupActivity(Activity.class);
        // Topic id 501 with a null second argument, using the screen's own request code constant.
        SiftActivity.openForResult(list, "501", null, SiftActivity.REQUEST_CODE_SIFT);
        Intent intent = shadowOf(list).getNextStartedActivity();
        SiftActivity_ sift = Robolectric.buildActivity(SiftActivity_.class, intent).setup().get();
        View brands = sift.findViewById(R.id.layoutFilterBrand);
        // Brand rows appear only after the topic's filters load, so the test polls until at least
        // one exists.
        MainLooper.until("the topic's filters", () -> !rows(brands).isEmpty());

        List<String> names = new ArrayList<>();
        for (SiftV3FilterItemView row : rows(brands)) {
            names.add(name(row));
        }
        // The brands are ordered by the initial of their English name: C, K, then P.
        assertEquals(List.of("Cora(可瑞)", "Kiwi Kids(奇异果)", "Pandy(潘迪)"), names);
        assertEquals(View.VISIBLE, sift.findViewById(R.id.layoutFilterCategory).getVisibility());

        // Taps the third brand, then reset, then the second; reset must clear the first tap so
        // that only Kiwi Kids is chosen at confirm.
        rows(brands).get(2).performClick();
        sift.findViewById(R.id.mTextViewReset).performClick();
        rows(brands).get(1).performClick();
        sift.findViewById(R.id.mTextViewConfirm).performClick();
        // One second of looper time lets any delayed work from confirm run before the finish and
        // the result are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(sift.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sift).getResultCode());
        // The result carries the whole FilterEntity, and findSelectedBrands picks the chosen
        // entries from it.
        FilterEntity chosen = shadowOf(sift).getResultIntent().getParcelableExtra(SiftActivity.KEY_FILTER_ENTITY);
        List<String> selected = new ArrayList<>();
        for (FilterEntity.FilterItemEntity brand : chosen.findSelectedBrands()) {
            selected.add(brand.nameEn);
        }
        assertEquals(List.of("Kiwi Kids"), selected);
    }
}
