/*
 * ScrollView that jumps to its bottom when its height shrinks, such as when the soft keyboard
 * opens, so the lower form fields stay on screen. The scroll is posted through a Handler and
 * carried out by ScrollToBottomTask.
 */
package com.jalsania.bumpstobabes.user.login;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class KeyboardResizeScrollView extends ScrollView {

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the view.
     */
    private Handler handler = new Handler();

    public KeyboardResizeScrollView(Context context) {
        super(context);
    }

    public KeyboardResizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardResizeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scrollToBottom() {
        // The scroll is posted with a 100 ms delay instead of running at once, so it runs after
        // onSizeChanged has returned.
        handler.postDelayed(new ScrollToBottomTask(this),100);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // An oldh of 0 means the first layout, which is skipped. Example: 1200 to 700 scrolls,
        // while 700 to 1200 does not.
        if ( 0 != oldh && oldh > h) {
            scrollToBottom();
        }
    }
}
