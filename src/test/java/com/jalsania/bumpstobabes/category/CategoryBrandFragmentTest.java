package com.jalsania.bumpstobabes.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.category.wrap.WrapCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class CategoryBrandFragmentTest {

    /**
     * The category tab's brand page: the "all brands" row over the brand floors of the category
     * block and the recommended items; the row opens the A–Z list of all brands.
     */
    @Test
    public void brandFloorsAndAllBrands() {
        FragmentActivity main = Robolectric.setupActivity(FragmentActivity.class);
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WrapCategoryFragment.newInstance(false)).commitNow();
        main.findViewById(R.id.textViewTabBrand).performClick();
        assertTrue(main.findViewById(R.id.textViewTabBrand).isSelected());

        RecyclerView brands = main.findViewById(R.id.recyclerView);
        MainLooper.until("the brand floors", () -> brands.getAdapter() != null && brands.getChildCount() >= 3);
        // the all-brands row first, then the floors of block 11 (the brands, the banner)
        assertEquals(R.id.textViewAllBrands, brands.getChildAt(0).getId());
        brands.getChildAt(0).performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals("com.jalsania.bumpstobabes.brand.all.AllBrandActivity_", all.getComponent().getClassName());
    }
}
