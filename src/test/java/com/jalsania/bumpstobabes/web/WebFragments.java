package com.jalsania.bumpstobabes.web;

import android.support.v4.app.FragmentActivity;

/**
 * For tests of other packages' screens that host a WebFragment: the page each one was given.
 */
public final class WebFragments {

    private WebFragments() {
    }

    /** The url of the first WebFragment the activity holds. */
    public static String url(FragmentActivity activity) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment) {
                return ((WebFragment) fragment).mUrl;
            }
        }
        throw new AssertionError("no web page in " + activity);
    }
}
