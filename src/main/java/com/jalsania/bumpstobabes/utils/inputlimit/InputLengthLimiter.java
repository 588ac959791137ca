/*
 * Caps an EditText at maxLength characters and reports length changes to a listener. setFilters
 * replaces any filters already on the field, and each call adds one more watcher.
 */
package com.jalsania.bumpstobabes.utils.inputlimit;

import android.text.InputFilter;
import android.widget.EditText;

public class InputLengthLimiter {

    public static void applyLengthLimit(EditText editText, int maxLength, LengthChangeListener listener){
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new LengthLimitWatcher(listener));
    }

    public interface LengthChangeListener{
        void onLengthChanged(int length);
    }
}
