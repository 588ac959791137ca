package com.jalsania.bumpstobabes.user.realname.edit;

import com.jalsania.bumpstobabes.widgets.TitleView;

/** The title's back button: leaves the form as the back key does (the caller gets no result). */
class TitleBackListener implements TitleView.OnBackListener {

    private final RealNameEditFragment fragment;

    TitleBackListener(RealNameEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {
        fragment.getActivity().onBackPressed();
    }
}
