/*
 * Stores the new-wiki check result in the activity's mHasNewWiki flag and shows the wiki red dot
 * if the content is new or the dot is already visible; a false result never hides a dot.
 */
package com.jalsania.bumpstobabes.main;

import android.view.View;

import com.jalsania.bumpstobabes.knowledge.WikiRedPointManager;

class WikiRedPointCallback implements WikiRedPointManager.OnCheckListener {

    final MainActivity activity;

    WikiRedPointCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isNew) {
        activity.mHasNewWiki = isNew;
        boolean visible = activity.mViewWikiRedPoint.getVisibility() == View.VISIBLE || isNew;
        activity.mViewWikiRedPoint.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

    }

}
