/*
 * Drop-down window for the knowledge sub-channel that offers a category grid and a sort grid below
 * a header of filter, category and sort buttons. The constructor inflates the layout, builds one
 * tappable item per string in the two static arrays, and sends every click to onClick. Header taps
 * switch which grid is visible or close the window, while item taps report their array index
 * through KnowledgeSelectionListener. Opening a grid turns its arrow 180 degrees, and dismiss
 * turns the last-turned arrow back before KnowledgeDismissAnimatorListener really closes the
 * window through superDismiss.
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

public class KnowledgeSiftPopup extends PopupWindow implements View.OnClickListener {
    /**
     * These arrays are loaded once when the class initializes, so BumpsApplication.getInstance()
     * must already return the application by then; item i of each grid shows entry i and reports i
     * when tapped.
     */
    public static final String[] filterItemNames = BumpsApplication.getInstance().getResources().getStringArray(R.array.sub_channel_filter_item);
    public static final String[] sortTypeNames = BumpsApplication.getInstance().getResources().getStringArray(R.array.knowledge_sub_channel_sort_type);

    private FlowLayout categoryLayout;
    private FlowLayout sortLayout;
    private TextView filterTextView;
    private TextView categoryTextView;
    private TextView sortTextView;

    private List<TextView> categoryViews = new ArrayList<>();
    private List<TextView> sortViews = new ArrayList<>();
    /**
     * Index of the highlighted sort item, or -1 while none is highlighted; categoryIndex below
     * works the same way.
     */
    private int sortIndex = -1;
    private int categoryIndex = -1;

    private KnowledgeSelectionListener selectionListener;
    private SubChannelSiftFilterListener filterListener;

    private View categoryFrame;
    private View sortFrame;
    private ImageView categoryArrow;
    private ImageView sortArrow;
    /**
     * Holds the arrow that rotateArrow turned last, which dismiss turns back. It stays null until
     * showCategory or showSort has run.
     */
    private ImageView arrowView;

    public KnowledgeSiftPopup(Context context) {
        // Creates a full-width, content-height window; the final true makes it focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_knowledge_sift_filter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        setAnimationStyle(R.style.no_animation_popup_window);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // initViews must run first, because initItems and bindClicks use the fields it fills.
        initViews();
        initItems();
        bindClicks();
    }

    private void initViews() {
        categoryLayout = (FlowLayout) getContentView().findViewById(R.id.flowLayoutCategory);
        sortLayout = (FlowLayout) getContentView().findViewById(R.id.flowLayoutSort);
        filterTextView = (TextView) getContentView().findViewById(R.id.textViewFilter);
        categoryTextView = (TextView) getContentView().findViewById(R.id.textViewCategory);
        sortTextView = (TextView) getContentView().findViewById(R.id.textViewSort);
        categoryArrow = (ImageView) getContentView().findViewById(R.id.imageViewCategory);
        sortArrow = (ImageView) getContentView().findViewById(R.id.imageViewSort);
        categoryFrame = getContentView().findViewById(R.id.frameLayoutCategory);
        sortFrame = getContentView().findViewById(R.id.frameLayoutSort);
    }

    private void initItems() {
        // Item widths come from the usable screen width. For example, a 1080 px screen with 32 px
        // padding and 16 px spacing gives maxWidth 1016, category items of 1016 / 4 - 16 = 238 px
        // (four per row) and sort items of 1016 / 2 - 16 = 492 px (two per row).
        int maxWidth = BumpsApplication.getScreenWidthPixels() - 2 * getContentView().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_padding);
        int spacing = getContentView().getResources().getDimensionPixelSize(R.dimen.sub_channel_sift_filter_category_sort_item_margin);
        int width = (maxWidth / 4) - spacing;
        for (int i = 0; i < filterItemNames.length; i++) {
            TextView textView = createItem(categoryLayout, width, filterItemNames[i]);
            // The tag holds the array index that onClick reads back and passes to the selection
            // listener.
            textView.setTag(i);
            textView.setOnClickListener(this);
            categoryViews.add(textView);
        }

        int maxSortWidth =  maxWidth / 2 - spacing;
        for (int i = 0; i < sortTypeNames.length; i++) {
            TextView textView = createItem(sortLayout, maxSortWidth, sortTypeNames[i]);
            textView.setTag(i);
            textView.setOnClickListener(this);
            sortViews.add(textView);
        }
    }

    private void bindClicks() {
        filterTextView.setOnClickListener(this);
        categoryFrame.setOnClickListener(this);
        sortFrame.setOnClickListener(this);
    }

    private TextView createItem(FlowLayout flowLayout, int width, CharSequence text) {
        // Inflating against the FlowLayout without attaching gives the view layout params from
        // that parent, so its width can be set before addView.
        TextView textView = (TextView) LayoutInflater.from(getContentView().getContext()).inflate(R.layout.view_subchannel_sift_filter_item, flowLayout, false);
        textView.getLayoutParams().width = width;
        textView.setText(text);
        flowLayout.addView(textView);
        return textView;
    }

    public void setFilterListener(SubChannelSiftFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setSelectionListener(KnowledgeSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Shows only the category grid and turns its arrow, which also records that arrow as the one
     * dismiss will turn back.
     */
    public void showCategory() {
        categoryLayout.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.GONE);
        rotateArrow(categoryArrow, null);
    }

    public void showSort() {
        categoryLayout.setVisibility(View.GONE);
        sortLayout.setVisibility(View.VISIBLE);
        rotateArrow(sortArrow, null);
    }

    public void fadeIn() {
        // If neither grid is visible, the sort grid is the one that fades.
        View visibleOne = categoryLayout.getVisibility() == View.VISIBLE ? categoryLayout : sortLayout;
        ObjectAnimator.ofFloat(visibleOne, "alpha", 0.25f, 1f).start();
    }

    public void setFilterText (CharSequence text) {
        filterTextView.setText(text);
    }

    public void setCategoryText(CharSequence text) {
        categoryTextView.setText(text);
    }

    public void setSortText(CharSequence text) {
        sortTextView.setText(text);
    }

    /**
     * Moves the highlight from the old item to position, and a repeated call with the same
     * position does nothing. The position must lie within 0 to size - 1, or ArrayList.get throws.
     */
    public void selectCategory(int position) {
        if (categoryIndex != position) {
            if (categoryIndex >= 0 && categoryIndex < categoryViews.size()) {
                categoryViews.get(categoryIndex).setSelected(false);
            }
            categoryIndex = position;
            categoryViews.get(categoryIndex).setSelected(true);
        }
    }

    public void selectSort(int position) {
        if (sortIndex != position) {
            if (sortIndex >= 0 && sortIndex < sortViews.size()) {
                sortViews.get(sortIndex).setSelected(false);
            }
            sortIndex = position;
            sortViews.get(sortIndex).setSelected(true);
        }
    }

    // Rotates the arrow back first; the popup is really dismissed when the animation ends.
    @Override
    public void dismiss() {
        dismissWithAnimation();
    }

    private void rotateArrow(ImageView view, Animator.AnimatorListener listener) {
        arrowView = view;
        // rotationBy is relative, so the opening turn and the closing turn add up to 360 degrees
        // and the arrow ends where it began.
        view.animate().rotationBy(180).setListener(listener).start();
    }

    private void dismissWithAnimation() {
        // The listener calls superDismiss when the turn ends, which runs PopupWindow's own dismiss
        // that the override above bypasses.
        rotateArrow(arrowView, new KnowledgeDismissAnimatorListener(this));
    }

    void superDismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.textViewFilter:
                // The filter button asks the listener, if one is set, to reset, and it closes the
                // window either way.
                if (filterListener != null) {
                    filterListener.onFilterReset();
                }
                dismiss();
                break;
            case R.id.frameLayoutCategory:
                // Tapping the header of the grid that is already showing closes the window;
                // tapping the other header swaps grids with a fade and keeps the window open.
                if (categoryLayout.getVisibility() != View.VISIBLE) {
                    showCategory();
                    fadeIn();
                } else {
                    dismiss();
                }
                break;
            case R.id.frameLayoutSort:
                if (sortLayout.getVisibility() != View.VISIBLE) {
                    showSort();
                    fadeIn();
                } else {
                    dismiss();
                }
                break;
            default:
                // Grid item taps pass their tagged index on but leave the window open, so the
                // listener decides what happens next.
                if (selectionListener != null) {
                    if (categoryViews.contains(v)) {
                        int position = (int) v.getTag();
                        selectionListener.onCategorySelected(position);
                    } else if (sortViews.contains(v)) {
                        int position = (int) v.getTag();
                        selectionListener.onSortSelected(position);
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Each callback receives an index into filterItemNames or sortTypeNames.
     */
    public interface KnowledgeSelectionListener {
        public void onCategorySelected(int index);
        public void onSortSelected(int index);
    }
}
