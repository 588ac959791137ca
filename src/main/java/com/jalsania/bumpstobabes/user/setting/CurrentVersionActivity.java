/*
 * Shows a fixed title and the app's version name, read through AppIdProvider, and finishes itself
 * when handleBackClick is called.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.widget.TextView;

import com.jalsania.common.app.AppIdProvider;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;

public class CurrentVersionActivity extends BaseActivity {

    TextView mTextViewTitle;
    protected TextView mTextViewVersion;

    protected void init() {
        mTextViewTitle.setText(R.string.current_version);
        // The version name comes from the application context and is put after a fixed prefix
        // through String.format, so the label matches whatever AppIdProvider reports.
        mTextViewVersion.setText(String.format("版本号:%s", AppIdProvider.getVersionName(
            getApplicationContext())));
    }

    protected void handleBackClick() {
        finish();
    }

    @Override
    public String pageName() {
        return "当前版本页";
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
