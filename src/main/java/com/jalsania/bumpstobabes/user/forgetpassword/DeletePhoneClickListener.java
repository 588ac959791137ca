/*
 * Forwards a click on the phone field's delete icon to onImageViewPhoneClicked, which empties the
 * phone number field, wrapped between trace enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeletePhoneClickListener implements View.OnClickListener {

    final ForgetPasswordPhoneFragment_ owner;

    DeletePhoneClickListener(ForgetPasswordPhoneFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onImageViewPhoneClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
