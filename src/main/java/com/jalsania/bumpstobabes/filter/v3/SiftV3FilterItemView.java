/*
 * One tappable row in a filter list, showing an item's name and a check icon that mirrors the
 * item's selected flag. setSelectBaseItem binds the item and must run before the first tap,
 * because FilterItemClickListener, attached in initViews, toggles that item and then tells
 * selectListener.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.item.SelectableFilterItem;

public class SiftV3FilterItemView extends FrameLayout {
    private TextView nameView;
    ImageView checkIcon;

    /**
     * Null until setSelectBaseItem runs; FilterItemClickListener toggles it directly.
     */
    SelectableFilterItem item;

    FilterItemSelectListener selectListener;

    public SiftV3FilterItemView(Context context) {
        super(context);
        initViews();
    }

    public SiftV3FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SiftV3FilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_v3_item, this, true);

        nameView = (TextView) this.findViewById(R.id.textViewName);
        checkIcon = (ImageView) this.findViewById(R.id.imageViewSelected);

        setOnClickListener(new FilterItemClickListener(this));
    }

    public SelectableFilterItem getSelectBaseItem() {
        return item;
    }

    public void setSelectBaseItem(SelectableFilterItem item) {
        this.item = item;
        nameView.setText(item.getDisplayName());
        checkIcon.setVisibility(item.isSelected() ? VISIBLE : INVISIBLE);
    }

    /**
     * Taken from a dimension resource rather than measured, so the owning list can sum it before
     * layout.
     */
    public int getViewHeight(){
        return getResources().getDimensionPixelSize(R.dimen.filter_item_height);
    }

    public void setOnFilterItemSelectListener(FilterItemSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Clears both item and icon without telling selectListener.
     */
    public void deselect(){
        this.item.setSelected(false);
        this.checkIcon.setVisibility(INVISIBLE);
    }
}
