/*
 * Frame layout for a page that reacts to swipe offsets. A caller feeds transformPage an offset,
 * and the entering flag decides whether the page is reset or is moved by the subclass through
 * applyOffset. enterPage and leavePage flip that flag, and leavePage also lets the subclass finish
 * its transition when shouldFinish agrees.
 */
package com.jalsania.bumpstobabes.feature.transform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTransformPageView extends FrameLayout implements PageTransformer {

    /**
     * Starts true, so until leavePage or setIsEnteringPage(false) runs, each in-range offset only
     * resets the view.
     */
    private boolean isEnteringPage = true;

    public BaseTransformPageView(Context context) {
        super(context);
    }

    public BaseTransformPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTransformPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isEnteringPage() {
        return isEnteringPage;
    }

    @Override
    public void transformPage(float offset) {
        // Offsets more than one page away on either side, such as 1.5 or -2, are ignored.
        if ((offset > 1) || (offset < -1)) {
            return;
        }

        float absOffset = Math.abs(offset);
        if (isEnteringPage()) {
            resetView();
        } else {
            // Subclasses get the distance without its direction, so -0.4 and 0.4 both arrive as
            // 0.4.
            applyOffset(absOffset);
        }
    }

    public void leavePage() {
        isEnteringPage = false;
        if (shouldFinish()) {
            finishTransition();
        }
    }

    public void enterPage() {
        isEnteringPage = true;
        resetView();
    }

    /**
     * Unlike enterPage, this only sets the flag and leaves the view as it is.
     */
    public void setIsEnteringPage(boolean isEnteringPage) {
        this.isEnteringPage = isEnteringPage;
    }

    protected abstract void applyOffset(float offset);

    protected abstract boolean shouldFinish();

    /**
     * called finishing a transition duration
     * like reset state of views or change view's state
     */
    public abstract void finishTransition();


    public abstract void resetView();

}
