package com.jalsania.widgets.image;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import com.facebook.drawee.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BumpsImageViewTest {

    /** The view reads Fresco's styleable by fixed positions, which must match the attributes. */
    @Test
    public void keepsPlaceholderAndFailureImagesGivenInXml() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SoLoader.setInTestMode();
        Fresco.initialize(activity.getApplication());
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.placeholderImage, "@android:color/black")
                .addAttribute(R.attr.placeholderImageScaleType, "centerCrop")
                .addAttribute(R.attr.failureImage, "@android:color/white")
                .addAttribute(R.attr.failureImageScaleType, "fitCenter")
                .build();

        BumpsImageView view = new BumpsImageView(activity, attrs);

        assertEquals(android.R.color.black, view.getXmlPlaceHolderImageId());
        assertEquals(ScalingUtils.ScaleType.CENTER_CROP, view.getXmlPlaceHolderImageScaleType());
        assertEquals(android.R.color.white, view.getXmlFailImageId());
        assertEquals(ScalingUtils.ScaleType.FIT_CENTER, view.getXmlFailImageScaleType());
    }
}
