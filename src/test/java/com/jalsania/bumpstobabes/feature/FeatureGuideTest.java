/*
 * Robolectric test of the first-start guide. It clears the shown flag through FeatureGuide, starts
 * WelcomeActivity_ and expects it to start FeatureActivity_, whose pager and dot indicator both
 * count three pages. A second welcome start must then start nothing, and shouldShowGuide must
 * report false.
 */
package com.jalsania.bumpstobabes.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalsania.bumpstobabes.welcome.WelcomeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureGuideTest {

    /** The welcome screen opens the feature guide on the first start only: once shown, the next start skips it. */
    @Test
    public void showsOnTheFirstStartOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is reset first so the result does not depend on whether another test already
        // showed the guide.
        FeatureGuide.setGuideShown(false);
        Robolectric.setupActivity(WelcomeActivity_.class);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(FeatureActivity_.class.getName(), guide.getComponent().getClassName());
        FeatureActivity_ feature = Robolectric.buildActivity(FeatureActivity_.class, guide).setup().get();
        assertEquals(3, feature.mViewPager.getAdapter().getCount());
        assertEquals(3, feature.mDotIndicator.getDotCount());

        // By now the shown flag has been set during the first pass, so this start is expected to
        // open no activity at all.
        Robolectric.setupActivity(WelcomeActivity_.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(FeatureGuide.shouldShowGuide());
    }
}
