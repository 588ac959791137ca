/*
 * Passes SiftViewV3 button events back to SiftActivity. reset acts like a back press
 * (RESULT_CANCELED with the current entity), while select returns RESULT_OK with the entity and
 * closes with the slide-out animation.
 */
package com.jalsania.bumpstobabes.filter.v2;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

class SiftListener implements SiftCallback {
    final SiftActivity activity;

    SiftListener(SiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reset() {
        activity.onBackPressed();
    }

    @Override
    public void select(FilterEntity filterEntity) {
        Intent intent = new Intent();
        // The entity is read back from the view, not taken from the select argument.
        intent.putExtra(SiftActivity.KEY_FILTER_ENTITY, activity.mSiftView.getFilterEntity());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
