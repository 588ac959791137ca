/*
 * Shows the signed-in account's phone number and handles taps on the account screen: the back view
 * finishes the activity and the password row opens the "modify_password" route. init reads the
 * phone from the shared UserSession, so mTextViewCurrentAccount must be bound and a current user
 * must exist before it runs.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class AccountManageActivity extends BaseActivity {

    TextView mTextViewCurrentAccount;

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dispatch is by view id. Any other id falls to default and does nothing, but the trace
        // enter and exit calls still pair up.
        switch (view.getId()) {
            case R.id.mTextViewBack: {
                finish();
                break;
            }
            case R.id.mLayoutModifyPassword: {
                BTRouter.startAction(this, "modify_password");
                break;
            }
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void init() {
        String phone = UserSession.getInstance().currentUser.phone;
        mTextViewCurrentAccount.setText(phone);
    }

    @Override
    public String pageName() {
        return "帐号管理页";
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
