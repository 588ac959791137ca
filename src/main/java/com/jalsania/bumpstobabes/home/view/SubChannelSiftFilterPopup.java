/*
 * Drop-down window for a home sub-channel, with a header of filter, recommend and sort buttons
 * above a single grid of sort choices. The constructor inflates the layout, builds one item per
 * entry of sortTypeNames and sends every click to onClick. Header taps reset the filter, choose
 * the recommended order or toggle the grid, while item taps report their index through
 * SortSelectionListener. dismiss first turns the sort arrow back, and SortPopupDismissListener
 * calls superDismiss when that turn ends.
 */
package com.jalsania.bumpstobabes.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.home.SubChannelSiftFilterListener;
import com.jalsania.bumpstobabes.widgets.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class SubChannelSiftFilterPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Read once at class initialization, so BumpsApplication.getInstance() must already return the
     * application by then; item i shows entry i and reports i when tapped.
     */
    public static final String[] sortTypeNames = BumpsApplication.getInstance().getResources().getStringArray(R.array.home_sub_channel_sort_type);

    private FlowLayout flowLayoutSort;
    private TextView filterTextView;
    private TextView recommendTextView;
    private TextView sortTextView;

    private List<TextView> sortViews = new ArrayList<>();

    private SortSelectionListener selectionListener;
    private SubChannelSiftFilterListener filterListener;

    /**
     * Index of the highlighted sort item, or -1 when none is highlighted.
     */
    private int selectedIndex = -1;

    private View recommendFrame;
    private View sortFrame;
    private ImageView sortArrow;
    /**
     * Holds the arrow that dismiss turns back. It is null until show has run, and after that it is
     * only ever sortArrow.
     */
    private ImageView arrowView;

    public SubChannelSiftFilterPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_home_sift_filter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        setAnimationStyle(R.style.no_animation_popup_window);
        // A transparent background means the window adds no fill behind the inflated content. The
        // views must be found before the items and clicks are set up.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
        initSortItems();
        bindClicks();
    }

    private void initViews() {
        flowLayoutSort = (FlowLayout) getContentView().findViewById(R.id.flowLayoutSort);
        filterTextView = (TextView) getContentView().findViewById(R.id.textViewFilter);
        recommendTextView = (TextView) getContentView().findViewById(R.id.textViewRecommend);
        sortTextView = (TextView) getContentView().findViewById(R.id.textViewSort);
        sortArrow = (ImageView) getContentView().findViewById(R.id.imageViewSort);
        recommendFrame = getContentView().findViewById(R.id.frameLayoutRecommend);
        sortFrame = getContentView().findViewById(R.id.frameLayoutSort);
    }

    private void initSortItems() {
        int maxWidth = BumpsApplication.getScreenWidthPixels() - 2 * getContentView().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_padding);
        int spacing = getContentView().getResources().getDimensionPixelSize(R.dimen.sub_channel_sift_filter_category_sort_item_margin);
        // Fits two items per row. For example, a 1080 px screen with 32 px side padding and 16 px
        // spacing gives (1016 / 2) - 16 = 492 px per item.
        int width = (maxWidth / 2) - spacing;
        for (int i = 0; i < sortTypeNames.length; i++) {
            TextView textView = createSortItem(flowLayoutSort, width, sortTypeNames[i]);
            textView.setTag(i);
            textView.setOnClickListener(this);
            sortViews.add(textView);
        }
    }

    private void bindClicks() {
        filterTextView.setOnClickListener(this);
        recommendFrame.setOnClickListener(this);
        sortFrame.setOnClickListener(this);
    }

    private TextView createSortItem(FlowLayout flowLayout, int width, CharSequence text) {
        // Inflating with the FlowLayout as parent but not attached gives the view layout params,
        // so its width can be set before addView.
        TextView textView = (TextView) LayoutInflater.from(getContentView().getContext()).inflate(R.layout.view_subchannel_sift_filter_item, flowLayout, false);
        textView.getLayoutParams().width = width;
        textView.setText(text);
        flowLayout.addView(textView);
        return textView;
    }

    public void setFilterListener(SubChannelSiftFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setSelectionListener(SortSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Reveals the sort grid and turns its arrow, but it does not put the window itself on screen.
     */
    public void show() {
        flowLayoutSort.setVisibility(View.VISIBLE);
        rotateArrow(sortArrow, null);
    }

    public void fadeIn() {
        ObjectAnimator.ofFloat(flowLayoutSort, "alpha", 0.25f, 1f).start();
    }

    public void setFilterText(CharSequence text) {
        filterTextView.setText(text);
    }

    public void setSortText(CharSequence text) {
        sortTextView.setText(text);
    }

    /**
     * Both the old and the new index are range-checked, so -1 or an out-of-range value only clears
     * the highlight; for example, calling with 1 and then -1 unselects item 1 and stores -1.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            if (this.selectedIndex >= 0 && this.selectedIndex < sortViews.size()) {
                sortViews.get(this.selectedIndex).setSelected(false);
            }
            if (selectedIndex >= 0 && selectedIndex < sortViews.size()) {
                sortViews.get(selectedIndex).setSelected(true);
            }
            this.selectedIndex = selectedIndex;
        }
    }

    // Rotates the arrow back first; the popup is really dismissed when the animation ends.
    @Override
    public void dismiss() {
        dismissWithAnimation();
    }

    private void rotateArrow(ImageView view, Animator.AnimatorListener listener) {
        arrowView = view;
        // rotationBy is relative, so opening and closing each add 180 degrees and the arrow
        // returns to its starting angle.
        view.animate().rotationBy(180).setListener(listener).start();
    }

    private void dismissWithAnimation() {
        // SortPopupDismissListener calls superDismiss once the turn ends, which runs PopupWindow's
        // own dismiss that the override skips.
        rotateArrow(arrowView, new SortPopupDismissListener(this));
    }

    void superDismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.textViewFilter:
                // The filter button resets through the listener, if one is set, and closes the
                // window either way.
                if (filterListener != null) {
                    filterListener.onFilterReset();
                }
                dismiss();
                break;
            case R.id.frameLayoutRecommend:
                // Recommend notifies the listener, which in SubChannelSelectionHandler resets the
                // sort, and then closes the window.
                if (selectionListener != null) {
                    selectionListener.onFilterClick();
                }
                dismiss();
                break;
            case R.id.frameLayoutSort:
                // The sort header toggles the grid: a hidden grid is shown with a fade, and a
                // visible one closes the window.
                if (flowLayoutSort.getVisibility() != View.VISIBLE) {
                    show();
                    fadeIn();
                } else {
                    dismiss();
                }
                break;
            default:
                // Sort item taps report their tagged index without closing the window here;
                // SubChannelSelectionHandler dismisses it after updating its view.
                if (selectionListener != null && sortViews.contains(v)) {
                    int position = (int) v.getTag();
                    selectionListener.onSortSelected(position);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * SubChannelSelectionHandler is one implementation; onSortSelected receives an index into
     * sortTypeNames.
     */
    public interface SortSelectionListener {

        void onFilterClick();

        void onSortSelected(int position);
    }
}
