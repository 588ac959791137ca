/*
 * A title bar with a back image, a title and an optional option text, inflated from a layout in
 * the constructor. Style attributes set the title text, the option text and whether the back
 * button is hidden. Clicks are attached through setOnBackListener and setOnOptionClickedListener.
 * Each wraps the given listener in a small click-listener class, so calling either again replaces
 * the earlier one.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.res.StyleAttrs;

public class TitleView extends FrameLayout {

    private TextView titleView;
    private ImageView backView;
    private TextView optionView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_title_view, this);

        titleView = (TextView) findViewById(R.id.mTextViewTitle);
        backView = (ImageView) findViewById(R.id.mImageViewBack);
        optionView = (TextView) findViewById(R.id.mTextViewOption);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.TitleView);
        titleView.setText(a.getText(0));

        String optionText = (String) a.getText(1);
        // A missing or empty option text hides the option view as GONE, so it takes no space.
        if (TextUtils.isEmpty(optionText)) {
            optionView.setVisibility(GONE);
        } else {
            optionView.setVisibility(VISIBLE);
            optionView.setText(optionText);
        }

        boolean hideBackBtn = a.getBoolean(2, false);
        if(hideBackBtn) {
            // INVISIBLE rather than GONE keeps the back button's space in the layout.
            backView.setVisibility(INVISIBLE);
        }

        a.recycle();
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnBackListener(OnBackListener listener) {
        // Passing null still installs a click listener, which then ignores clicks.
        backView.setOnClickListener(new TitleBackClickListener(this, listener));

    }

    public void setOnOptionClickedListener(OnOptionClickedListener listener) {
        optionView.setOnClickListener(new TitleOptionClickListener(this, listener));
    }

    public interface OnBackListener {
        void onBackPressed();
    }

    public interface OnOptionClickedListener {
        public void onOptionClicked(View optionView);
    }
}
