/*
 * Drives the image picker screen under Robolectric and answers each outside request through the
 * shadow activity, so no gallery, crop or camera app runs. On the gallery path, the click starts
 * an ACTION_PICK request. Its returned content URI makes the picker start a crop request, and the
 * crop's result finishes the picker with a path. A second picker, opened through the same helper,
 * then takes the camera path and is cancelled. tearDown closes every screen the helper opened, so
 * each test starts with none.
 */
package com.jalsania.bumpstobabes.photo.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerJobsTest {

    @After
    public void tearDown() {
        CheckoutScreens.closeAll();
    }

    /** A gallery picture, cropped, goes back to the caller as EXTRA_OUT_PATH; a cancel returns nothing. */
    @Test
    public void galleryPictureComesBackCropped() {
        ImagePickerActivity picker = CheckoutScreens.open(ImagePickerActivity.class, "image_picker");
        picker.findViewById(R.id.mTextViewGallery).performClick();
        // The started request is read before any result is fed back, because receiveResult needs
        // the very intent the picker started in order to match it.
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent carries its destination in the "output" extra. The picker's result path
        // must equal this URI's path, and the crop later answers with no data, so the URI is
        // captured here.
        Uri output = crop.intent.getParcelableExtra("output");
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(output.getPath(), shadowOf(picker).getResultIntent().getStringExtra(ImagePickerActivity.EXTRA_OUT_PATH));

        ImagePickerActivity again = CheckoutScreens.open(ImagePickerActivity.class, "image_picker");
        again.findViewById(R.id.mTextViewCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(again).getNextStartedActivityForResult();
        shadowOf(again).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
