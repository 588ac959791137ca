/*
 * Hosts RealNameEditFragment and acts as its image-picking delegate. afterViewInject adds the
 * fragment once, built from the intent extras. onPickImage starts the image_picker route, and the
 * result comes back through onActivityResult as a file path that is handed to the fragment. A back
 * press reports RESULT_CANCELED to the caller.
 */
package com.jalsania.bumpstobabes.user.realname.edit;

import android.content.Intent;
import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.RealNameConfig;
import com.jalsania.bumpstobabes.router.BTRouter;

import java.io.File;

public class RealNameEditActivity extends BaseActivity implements RealNameEditFragment.PickImageListener {

    /**
     * Request code that links onPickImage to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_PICKER = 1;
    /**
     * Intent extra keys the caller uses to prefill the form. KEY_KEY_BACK holds the back image
     * URL.
     */
    public static final String KEY_REAL_NAME = "realName";
    public static final String KEY_REAL_NAME_ID = "realNameId";
    public static final String KEY_REAL_NAME_TYPE = "realNameType";
    public static final String KEY_REAL_NUMBER = "realNameNumber";
    public static final String KEY_URL_FONT = "urlFont";
    public static final String KEY_KEY_BACK = "urlBack";
    private static final String TAG_EDIT_REAL_NAME = "TAG_EDIT_REAL_NAME";
    private RealNameEditFragment mRealNameEditFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void afterViewInject() {
        // Looking the fragment up by tag first lets a recreated activity reuse the fragment the
        // manager restored, instead of adding a second one on top.
        mRealNameEditFragment = (RealNameEditFragment) getSupportFragmentManager().findFragmentByTag(TAG_EDIT_REAL_NAME);
        if (mRealNameEditFragment == null) {
            String realName = getIntent().getStringExtra(KEY_REAL_NAME);
            String realNameId = getIntent().getStringExtra(KEY_REAL_NAME_ID);
            String typeString = getIntent().getStringExtra(KEY_REAL_NAME_TYPE);
            boolean hasInitType = typeString != null;
            // The type comes from the intent only when an extra is given and the realName config
            // allows passports; otherwise it falls back to 1. For example, "2" with
            // supportPassport true gives 2, but with supportPassport false, or with no extra, it
            // gives 1. A non-numeric string makes Integer.valueOf throw NumberFormatException.
            boolean canSupportPass = hasInitType && ConfigManager.getInstance().getObject("realName", RealNameConfig.class, new RealNameConfig()).supportPassport;
            int type = canSupportPass ? Integer.valueOf(typeString) : 1;
            String number = getIntent().getStringExtra(KEY_REAL_NUMBER);
            String urlFont = getIntent().getStringExtra(KEY_URL_FONT);
            String urlBack = getIntent().getStringExtra(KEY_KEY_BACK);
            mRealNameEditFragment = RealNameEditFragment.newInstance(realName, realNameId, type, number, urlFont, urlBack);
            // commitAllowingStateLoss lets the add go through even after state has been saved. The
            // add may then be lost if the activity is destroyed.
            getSupportFragmentManager().beginTransaction().add(R.id.content, mRealNameEditFragment, TAG_EDIT_REAL_NAME).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful image_picker result that carries data is forwarded. The chosen file's
        // path is read from the EXTRA_OUT_PATH extra.
        if (requestCode == REQUEST_CODE_IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("EXTRA_OUT_PATH");
            if (mRealNameEditFragment != null) {
                mRealNameEditFragment.onPickedImage(new File(path));
            }
        }
    }

    @Override
    public void onPickImage() {
        BTRouter.startActionForResult(this, "image_picker", REQUEST_CODE_IMAGE_PICKER);
    }

    @Override
    public void onBackPressed() {
        // Setting the result before super finishes the activity means the caller sees a cancel and
        // not any result set earlier.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public String pageName() {
        return "实名认证编辑页";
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
