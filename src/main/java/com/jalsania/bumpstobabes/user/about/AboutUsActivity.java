/*
 * Shows a static About Us web page. init reads the aboutUs URL from the shared config, wraps it in
 * a WebFragment titled with the about_us string, and adds it to the content container. The
 * page-description overrides report a fixed page name and no parameters, and onBack closes the
 * activity.
 */
package com.jalsania.bumpstobabes.user.about;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.StaticUrl;
import com.jalsania.bumpstobabes.web.WebFragment;

public class AboutUsActivity extends BaseActivity {

    void init() {
        // The fallback new StaticUrl() is returned when the staticURL entry is absent, so
        // staticUrl is not null here, though its aboutUs field can still be.
        StaticUrl staticUrl = ConfigManager.getInstance().getObject("staticURL", StaticUrl.class, new StaticUrl());
        String aboutUsUrl = staticUrl.aboutUs;
        WebFragment fragment = WebFragment.newInstance(aboutUsUrl, getString(R.string.about_us), null, null, null, true);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.mLayoutAboutUsContent, fragment, "WebView");
        transaction.show(fragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public String pageName() {
        return "关于我们页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    void onBack() {
        finish();
    }

}
