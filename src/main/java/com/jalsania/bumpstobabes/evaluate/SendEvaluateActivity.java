/*
 * Hosts SendEvaluateFragment in R.id.content, opens route image_picker whenever the fragment asks,
 * and hands the picked file back to it. Back presses are left entirely to the fragment.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.content.Intent;
import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.router.BTRouter;

import java.io.File;

/**
 * The screen of route "sendItemComment": hosts SendEvaluateFragment with the route's "itemInfo"
 * and opens the image picker for it, as RealNameEditActivity does for its fragment.
 */
public class SendEvaluateActivity extends BaseActivity implements SendEvaluateFragment.PickImageDelegate {

    /**
     * onActivityResult matches this code to tell the picker's answer from any other result.
     */
    private static final int REQUEST_CODE_IMAGE_PICKER = 1;
    private static final String TAG_SEND_EVALUATE = "TAG_SEND_EVALUATE";

    private SendEvaluateFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_evaluate);
        // After recreation the FragmentManager already holds the fragment under this tag.
        mFragment = (SendEvaluateFragment) getSupportFragmentManager().findFragmentByTag(TAG_SEND_EVALUATE);
        if (mFragment == null) {
            // Runs only on first creation; the route's itemInfo string becomes the fragment's
            // argument.
            mFragment = SendEvaluateFragment.newInstance(getIntent().getStringExtra(SendEvaluateFragment.KEY_ITEM_INFO));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, mFragment, TAG_SEND_EVALUATE).commitAllowingStateLoss();
        }
    }

    @Override
    public void onPickImage() {
        BTRouter.startActionForResult(this, "image_picker", REQUEST_CODE_IMAGE_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent is ignored; otherwise the picker's EXTRA_OUT_PATH
        // string becomes the file handed to the fragment.
        if (requestCode == REQUEST_CODE_IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            mFragment.onPickedImage(new File(data.getStringExtra("EXTRA_OUT_PATH")));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity stays until the fragment finishes it,
        // either at once when nothing is written or after its confirm dialog.
        mFragment.onBackPress();
    }

    @Override
    public String pageName() {
        return "发表评价页";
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
