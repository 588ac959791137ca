/*
 * Treats the send, done and search IME actions as submit, and also a hardware Enter key on its
 * down event only, so the matching up event is not counted again.
 */
package com.jalsania.bumpstobabes.widgets;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

public class ImeKeyChecker {

    public static boolean isSubmitKey(int actionId, KeyEvent keyEvent) {
        return actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN);
    }

}
