/*
 * Shows one named group of item options as tappable text chips in a flow layout, with one chip
 * highlighted. setItemPackInfo stores the pack and the chosen id, then rebuilds the chips. Each
 * chip's click listener highlights its own position and reports its itemId through the listener
 * field. ItemSelectionView_ binds nameView and flowLayout, and that must happen before
 * setItemPackInfo runs.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.ItemInfo;
import com.jalsania.bumpstobabes.widgets.FlowLayout;

public class ItemSelectionView extends FrameLayout {

    protected TextView nameView;

    protected FlowLayout flowLayout;

    private ItemInfo.ItemPackInfo itemPackInfo;

    private String selectedItemId;

    /**
     * Left package-visible so ItemValueClickListener can reach it. It may be null, and then a
     * click only moves the highlight.
     */
    OnItemSelectedListener listener;

    public ItemSelectionView(Context context) {
        super(context);
    }

    public ItemSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Highlights only the chip at selectedPosition and clears every other one. A position outside
     * 0..childCount-1 clears them all.
     */
    final void setSelectedPosition(int selectedPosition) {
        final int childCount = flowLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            TextView textView = (TextView) flowLayout.getChildAt(index).findViewById(R.id.mTextViewProperty);
            textView.setSelected(index == selectedPosition);
        }
    }

    public void setItemPackInfo(ItemInfo.ItemPackInfo itemPackInfo, String selectedItemId) {
        this.itemPackInfo = itemPackInfo;
        this.selectedItemId = selectedItemId;
        populateValues();
    }

    /**
     * The flow layout is cleared first, so repeated calls don't stack chips. selectedItemId must
     * not be null, since equals is called on it. If several values share the id, the last index
     * wins; with no match, nothing is highlighted. Example: ids a, b, c with b selected gives
     * position 1.
     */
    private void populateValues() {
        nameView.setText(itemPackInfo.name);

        final int valueSize = itemPackInfo.values.size();
        flowLayout.removeAllViews();
        int selectedPosition = -1;
        for (int index = 0; index < valueSize; index++) {
            flowLayout.addView(createValueView(itemPackInfo.values.get(index), index));
            selectedPosition = selectedItemId.equals(itemPackInfo.values.get(index).itemId) ? index : selectedPosition;
        }

        if (selectedPosition >= 0) {
            setSelectedPosition(selectedPosition);
        }
    }

    /**
     * The chip is inflated with the flow layout as its parent but not attached, so it gets the
     * parent's layout params while the caller adds it.
     */
    private View createValueView(ItemInfo.ItemPackInfo.ItemPackDetailInfo detailInfo, int position) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_property_value, flowLayout, false);
        TextView textView = (TextView) rootView.findViewById(R.id.mTextViewProperty);
        textView.setText(detailInfo.description);
        textView.setOnClickListener(new ItemValueClickListener(this, position, detailInfo));
        return rootView;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String selectedItemId);
    }
}
