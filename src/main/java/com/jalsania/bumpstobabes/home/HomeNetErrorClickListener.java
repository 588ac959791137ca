package com.jalsania.bumpstobabes.home;

import android.view.View;

/**
 * A tap on the home page's error view loads the page again.
 */
class HomeNetErrorClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeNetErrorClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNetErrorClick();
    }
}
