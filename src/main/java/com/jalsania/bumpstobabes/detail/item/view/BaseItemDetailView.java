/*
 * Base LinearLayout for item detail sections: refresh is an empty hook that subclasses can
 * override, and getViewName returns the runtime class's simple name, so a subclass reports its own
 * name.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseItemDetailView extends LinearLayout {
    public BaseItemDetailView(Context context) {
        super(context);
    }

    public BaseItemDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void refresh() {
    }

    public String getViewName() {
        return getClass().getSimpleName();
    }
}
