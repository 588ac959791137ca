/*
 * Debug page that shows the build's version code, version name, channel and compile time as
 * labelled lines of text. The compile time comes from the "compile_time" meta-data entry of the
 * app's own manifest, and the other three come from AppIdProvider. init writes all four text
 * views, so those fields must be non-null before it is called.
 */
package com.jalsania.bumpstobabes.user.version;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.common.app.AppIdProvider;

public class CompileInfoActivity
        extends BaseActivity {

    protected TextView mTextViewVersionCode;
    protected TextView mTextViewVersionName;
    protected TextView mTextViewChannel;
    protected TextView mTextViewCompileTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void init() {
        mTextViewCompileTime.setText(String.format("编译时间:%s", getCompileTime()));
        mTextViewVersionName.setText(String.format("版本名:%s", AppIdProvider.getVersionName(this.getApplicationContext())));
        mTextViewChannel.setText(String.format("渠道号:%s", AppIdProvider.getChannel(this.getApplicationContext())));
        mTextViewVersionCode.setText(String.format("版本号:%d", AppIdProvider.getVersionCode(this.getApplicationContext())));
    }

    private String getCompileTime() {
        // Returns null when the package has no meta-data bundle (the resulting exception is caught
        // and printed) or the key is absent, and the label then reads "null".
        String  str = null;
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle bundle = appInfo.metaData;
                str = bundle.getString("compile_time");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public String pageName() {
        return "编译信息页";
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
