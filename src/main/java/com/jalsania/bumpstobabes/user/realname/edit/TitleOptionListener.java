package com.jalsania.bumpstobabes.user.realname.edit;

import android.view.View;

import com.jalsania.bumpstobabes.widgets.TitleView;

/** The title's option ("save"): checks the form and sends it. */
class TitleOptionListener implements TitleView.OnOptionClickedListener {

    private final RealNameEditFragment fragment;

    TitleOptionListener(RealNameEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionClicked(View optionView) {
        fragment.verifyAndSendRealName();
    }
}
