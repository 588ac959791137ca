/*
 * A tab in the session strip that holds a name TextView and its position index. It forwards a
 * selection to its listener with the current text and index. textViewName must be bound before
 * getText, setText or dispatchSelect runs.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MultiXSelectNTabView extends FrameLayout {

    private OnTabSelectListener onTabSelectListener;
    /**
     * Set by addTabViews in tab order; 0 until then.
     */
    private int index = 0;

    protected TextView textViewName;

    public MultiXSelectNTabView(Context context) {
        super(context);
    }

    public MultiXSelectNTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiXSelectNTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharSequence getText() {
        return textViewName.getText();
    }

    public void setText(CharSequence chars) {
        textViewName.setText(chars);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    // Called when the tab's name is clicked.
    protected void dispatchSelect() {
        if (null != onTabSelectListener) {
            // Passes the text shown at click time, which TabSelectHandler uses as the session
            // label.
            onTabSelectListener.onTabSelected(this, textViewName.getText(), index);
        }

    }

    public void setIndex(int index) {
        this.index = index;
    }

    public interface OnTabSelectListener {
        void onTabSelected(MultiXSelectNTabView tabView, CharSequence session, int index);
    }

}
