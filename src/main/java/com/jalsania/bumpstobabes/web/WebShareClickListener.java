package com.jalsania.bumpstobabes.web;

import android.view.View;

/**
 * The title bar's share button, shown once the page has sent its share data.
 */
class WebShareClickListener implements View.OnClickListener {

    final WebFragment fragment;

    WebShareClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onShareClick();
    }
}
