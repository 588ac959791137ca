package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.widgets.DotIndicator;

/**
 * A titled pager of guess-like pages with a dot for each page; GuessLikeView_ inflates and binds
 * its views.
 */
public class GuessLikeView extends LinearLayout {

    protected ViewPager viewPager;
    protected DotIndicator dotIndicator;
    protected TextView title;

    public GuessLikeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GuessLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public GuessLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Keeps the dots on the page shown. */
    void bindPageChangeListener() {
        viewPager.addOnPageChangeListener(new PageIndicatorListener(this));
    }
}
