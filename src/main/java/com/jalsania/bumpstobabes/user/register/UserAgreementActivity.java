/*
 * Shows the user agreement. init() sets the title and places a WebFragment, loaded with the
 * agreement URL from configuration, into the content layout. Agreeing finishes the activity, and
 * going back uses the default back behaviour. The page name is reported through the base
 * activity's overrides, and page parameters return null.
 */
package com.jalsania.bumpstobabes.user.register;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.StaticUrl;
import com.jalsania.bumpstobabes.web.WebFragment;

public class UserAgreementActivity extends BaseActivity {

    protected TextView mTextViewTitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onAgreeClick() {
        finish();
    }

    protected void init() {
        mTextViewTitle.setText(R.string.user_agreement_page_title);

        // A fresh StaticUrl is passed as the default value for the configuration lookup.
        StaticUrl staticUrl = ConfigManager.getInstance().getObject("staticURL", StaticUrl.class,
                new StaticUrl());
        Log.d("StaticURL", "url:" + staticUrl.agreement);
        WebFragment fragment = WebFragment.newInstance(staticUrl.agreement, null, null, null, null, true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag WebView lets the fragment be found later through findFragmentByTag.
        transaction.add(R.id.mLayoutUserAgreementContent, fragment, "WebView");
        transaction.show(fragment);
        // commitAllowingStateLoss also commits after state has been saved. The cost is that the
        // transaction can be lost if the activity is later restored from that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public String pageName() {
        return "\u670d\u52a1\u6761\u6b3e\u9875";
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
