/*
 * Reports the feedback text's length to FeedbackActivity after every edit, leaving the other two
 * TextWatcher callbacks empty.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the feedback's length tip in step with the text typed.
 */
class ContentLengthWatcher implements TextWatcher {

    final FeedbackActivity activity;

    ContentLengthWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the character count of the whole text, not of the change, so an emptied field
        // reports 0.
        activity.setContentLengthTip(s.length());
    }
}
