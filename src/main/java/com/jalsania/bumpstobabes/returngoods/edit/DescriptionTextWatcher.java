package com.jalsania.bumpstobabes.returngoods.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands each change of the question description to the activity's afterTextChange, which the
 * AfterTextChange annotation names, so the length tip follows the text.
 */
class DescriptionTextWatcher implements TextWatcher {
    final EditReturnGoodsActivity_ activity;
    final TextView textView;

    DescriptionTextWatcher(EditReturnGoodsActivity_ activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.afterTextChange(s, textView);
    }
}
