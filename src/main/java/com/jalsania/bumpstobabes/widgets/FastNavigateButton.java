/*
 * Clickable frame that shows either an image or a numerator-over-denominator text pair, and keeps
 * those visibilities across state saving. The four child view fields are not set in this class;
 * FastNavigateButton_ assigns them after inflating its layout, and every method touching them
 * needs that to have happened. Clicks go to a listener object built from this view, with
 * clickListener stored for code in the package.
 */
package com.jalsania.bumpstobabes.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FastNavigateButton extends FrameLayout {
    protected ImageView imageView;
    protected TextView numeratorView;
    protected TextView denominatorView;
    protected LinearLayout textContainer;

    OnFastNavigateClickListener clickListener;

    public interface OnFastNavigateClickListener {
        void onFastNavigateClick();
    }

    public FastNavigateButton(Context context) {
        super(context);
        init();
    }

    public FastNavigateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FastNavigateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FastNavigateButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Instance field initializers run before any constructor body, so navigateClickListener
        // already exists here although it is declared further down.
        setOnClickListener(navigateClickListener);
    }

    public void setOnFastNavigateClickListener(OnFastNavigateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showText() {
        imageView.setVisibility(View.GONE);
        textContainer.setVisibility(View.VISIBLE);
    }

    public void setFastUpProgress(int numerator, int denominator) {
        // Only updates the numbers; call showText to make them visible.
        numeratorView.setText(String.valueOf(numerator));
        denominatorView.setText(String.valueOf(denominator));
    }

    public void showImage() {
        imageView.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.GONE);
    }

    public boolean isShowingImage() {
        // INVISIBLE counts as not showing, just like GONE.
        return imageView.getVisibility() == View.VISIBLE;
    }

    private View.OnClickListener navigateClickListener = new FastNavigateClickListener(this);

    // ------------- view state saving ------------
    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        FastNavigateSavedState myState = new FastNavigateSavedState(superState);

        // The view's own visibility is saved too, so a hidden button stays hidden after restore.
        myState.visibility = getVisibility();
        myState.imageVisibility = imageView.getVisibility();
        myState.textVisibility = textContainer.getVisibility();

        return myState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not saved by this class goes to the parent unchanged.
        if (!(state instanceof  FastNavigateSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        FastNavigateSavedState myState = (FastNavigateSavedState) state;
        // The parent's part is restored first, then the three visibilities saved above.
        super.onRestoreInstanceState(myState.getSuperState());

        setVisibility(myState.visibility);
        imageView.setVisibility(myState.imageVisibility);
        textContainer.setVisibility(myState.textVisibility);
    }

    static class FastNavigateSavedState extends BaseSavedState {
        public int visibility;

        public int imageVisibility;
        public int textVisibility;

        /**
         * super(source) consumes the parent's part of the parcel, so readFromParcel starts at this
         * class's ints.
         */
        public FastNavigateSavedState(Parcel source) {
            super(source);
            readFromParcel(source);
        }

        public FastNavigateSavedState(Parcelable superState){
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // The write order image, text, view must match readFromParcel; swapping one side would
            // restore values into the wrong fields.
            dest.writeInt(imageVisibility);
            dest.writeInt(textVisibility);
            dest.writeInt(visibility);

        }

        private void readFromParcel(Parcel source) {
            imageVisibility = source.readInt();
            textVisibility = source.readInt();
            visibility = source.readInt();
        }

        public static final Parcelable.Creator<FastNavigateSavedState> CREATOR = new FastNavigateButtonCreator();
    }
}
