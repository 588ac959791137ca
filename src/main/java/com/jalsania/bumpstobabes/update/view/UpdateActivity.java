/*
 * Hosts the update screen. It adds the update fragment once, built from the intent's URL, MD5 and
 * force-upgrade extras, and ignores the back key.
 */
package com.jalsania.bumpstobabes.update.view;

import android.content.Intent;
import android.view.MotionEvent;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;

public class UpdateActivity extends BaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_MD5 = "md5";
    public static final String KEY_NEED_FORCE_UPGRADE = "needForceUpgrade";
    private static final String TAG_UPDATE = "TAG_UPDATE";
    private UpdateFragment mUpdateFragment;

    protected void afterViewInject() {
        // A fragment restored under this tag after recreation is reused, so it is not added twice.
        mUpdateFragment = (UpdateFragment) getSupportFragmentManager().findFragmentByTag(TAG_UPDATE);
        if (mUpdateFragment == null) {
            Intent intent = getIntent();
            // The force-upgrade extra is read as a string: only "true", in any case, yields true,
            // and a missing extra yields false.
            mUpdateFragment = UpdateFragment.newInstance(
                    intent.getStringExtra(KEY_URL),
                    intent.getStringExtra(KEY_MD5),
                    Boolean.valueOf(intent.getStringExtra(KEY_NEED_FORCE_UPGRADE))
            );
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, mUpdateFragment, TAG_UPDATE)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void syncTime() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every touch event that reaches the activity itself.
        return true;
    }

    /**
     * Left empty, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public String pageName() {
        return "";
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
