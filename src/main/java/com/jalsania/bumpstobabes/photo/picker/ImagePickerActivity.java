package com.jalsania.bumpstobabes.photo.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * The screen of route "image_picker": the user takes a photo or picks one from the gallery,
 * PhotoPicker crops it, and the picture's path goes back to the caller in EXTRA_OUT_PATH. A
 * cancel at any step ends the screen with RESULT_CANCELED.
 */
public class ImagePickerActivity extends BaseActivity {

    public static final String EXTRA_OUT_PATH = "EXTRA_OUT_PATH";

    PhotoPicker mPhotoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        mPhotoPicker = new PhotoPicker(this, new PickerResultListener(this));
        if (savedInstanceState != null) {
            mPhotoPicker.onRestoreState(savedInstanceState);
        }
        findViewById(R.id.mTextViewCamera).setOnClickListener(new CameraClickListener(this));
        findViewById(R.id.mTextViewGallery).setOnClickListener(new GalleryClickListener(this));
        findViewById(R.id.mTextViewCancel).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPhotoPicker.onSaveState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPhotoPicker.onActivityResult(requestCode, resultCode, data);
    }

    void finishWithPath(String path) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_OUT_PATH, path));
        finish();
    }

    void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public String pageName() {
        return "图片选择页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
