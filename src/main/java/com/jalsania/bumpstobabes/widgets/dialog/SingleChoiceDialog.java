/*
 * Shows a vertical list of string items with one marked selected, plus optional footer buttons,
 * and reports item taps and button taps to a single SingleChoiceListener. The constructor builds
 * every item button once and selects the first one. SingleChoiceItemListener then moves the
 * selection and updates mCurrentChosenPositon on each tap. A footer tap passes the button's id and
 * the current chosen position to the listener and closes the dialog. Button backgrounds are
 * recomputed on every addButton, so the first and last buttons get the left- and right-corner
 * drawables.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 共用对话框
 */
public class SingleChoiceDialog extends Dialog {
    /**
     * Index of the chosen item in the string array. It starts at 0, matching the first item being
     * pre-selected, and SingleChoiceItemListener writes it on every tap.
     */
    int mCurrentChosenPositon;
    /**
     * Holds only the item buttons and not the dividers, so list index i is array index i even
     * though the container's children alternate between buttons and dividers.
     */
    List<View> mItemList;
    SingleChoiceListener mListener;
    private LinearLayout mLayoutButtons, mLayoutItemContainer;
    private String[] mItemStringArray;
    private Context mContext;

    public SingleChoiceDialog(Context context, String[] dataArr) {
        super(context, R.style.imagePickerDialog);
        setContentView(R.layout.dialog_single_choice);
        mContext = context;
        mItemStringArray = dataArr;
        mItemList = new ArrayList<>();
        mLayoutItemContainer = (LinearLayout) findViewById(R.id.mLayoutItemContainer);
        mLayoutButtons = (LinearLayout) findViewById(R.id.mLayoutButtons);
        initItems();
    }

    public SingleChoiceDialog(Context context, int stringArrayId) {
        // Loads the items from a string-array resource, then builds the dialog exactly as the
        // array constructor does.
        this(context, context.getResources().getStringArray(stringArrayId));
    }

    private void initItems() {
        // Null or empty data leaves both the visible list and mItemList empty.
        if (this.mItemStringArray == null || this.mItemStringArray.length == 0)
            return;
        int count = 0;

        for (String item : mItemStringArray) {
            Button itemButton = (Button) LayoutInflater.from(mContext).inflate(R.layout.view_single_choice_dialog_item, null);
            mLayoutItemContainer.addView(itemButton);
            mItemList.add(itemButton);
            itemButton.setText(item);
            itemButton.setOnClickListener(new SingleChoiceItemListener(this, count));
            // A divider follows every item, including the last one.
            LayoutInflater.from(mContext).inflate(R.layout.view_item_dialog_diliver, mLayoutItemContainer);
            if (count == 0) {
                itemButton.setSelected(true);
            }
            count++;
        }
    }

    public void setSingleChoiceDialogListener(SingleChoiceListener l) {
        // Null is ignored, so a listener stays in place once set.
        if (l != null)
            mListener = l;
    }

    public int getCurrentChosenPositon() {
        return mCurrentChosenPositon;
    }

    public void setCurrentChosenPositon(int currentChosenPositon) {
        this.mCurrentChosenPositon = currentChosenPositon;
        // An index inside the list goes through performClick, which runs SingleChoiceItemListener:
        // the highlight moves and onItemChoose fires. A larger index only sets the field.
        if (mCurrentChosenPositon < mItemList.size())
            mItemList.get(mCurrentChosenPositon).performClick();
    }

    public String[] getItemStringArray() {
        return mItemStringArray;
    }

    /**
     * 在底部添加按钮
     * @param stringId   按钮显示文字在R文件中对应的ID
     * @param buttonId   开发者未该按钮定义的序号
     */
    public void addButton(int stringId, int buttonId) {
        addButton(this.getContext().getString(stringId), buttonId);
    }

    public void addButton(String button, int buttonId) {
        mLayoutButtons.setVisibility(View.VISIBLE);
        // Inflating with the container as parent, without attaching, keeps the layout's layout_
        // attributes on the button.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_bt_dialog_button, mLayoutButtons, false);
        textView.setText(button);
        textView.setOnClickListener(new SingleChoiceButtonListener(this, buttonId));
        mLayoutButtons.addView(textView);

        // Backgrounds depend on the total count: one button gets the both-corners drawable, and
        // two get left and right. With more, the first gets left, the last gets right and the rest
        // get no corners, so four buttons give left, none, none, right.
        int count = mLayoutButtons.getChildCount();
        if (count == 1) {
            mLayoutButtons.getChildAt(0).setBackgroundResource(R.drawable.selector_bt_dialog_left_right_corner_button);
        } else if (count == 2) {
            mLayoutButtons.getChildAt(0).setBackgroundResource(R.drawable.selector_bt_dialog_left_corner_button);
            mLayoutButtons.getChildAt(1).setBackgroundResource(R.drawable.selector_bt_dialog_right_corner_button);
        } else {
            for (int i = 0; i < count; i++) {
                View childAt = mLayoutButtons.getChildAt(i);
                if (i == 0) {
                    childAt.setBackgroundResource(R.drawable.selector_bt_dialog_left_corner_button);
                } else if (i == count - 1) {
                    childAt.setBackgroundResource(R.drawable.selector_bt_dialog_right_corner_button);
                } else {
                    childAt.setBackgroundResource(R.drawable.selector_bt_dialog_no_corner_button);
                }
            }
        }
    }

    /**
     * onItemChoose fires on every item tap, including taps made by setCurrentChosenPositon.
     * onButtonClick fires with the buttonId given to addButton, just before a footer tap dismisses
     * the dialog.
     */
    public interface SingleChoiceListener {
        void onButtonClick(SingleChoiceDialog dialog, int buttonIndex, int chosenPosition);
        void onItemChoose(SingleChoiceDialog dialog, int index);
    }

}
