package com.jalsania.bumpstobabes.web;

import android.view.View;

/**
 * The title bar's back button of a web page.
 */
class WebBackClickListener implements View.OnClickListener {

    final WebFragment fragment;

    WebBackClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick();
    }
}
