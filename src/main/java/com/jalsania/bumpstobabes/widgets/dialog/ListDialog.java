/*
 * Builds a plain dialog holding one button per string, with dividers between them, and reports the
 * tapped button's array index to an OnItemClickListener. The buttons and dividers are created
 * once, in the constructor. Each button gets a ListItemClickListener that looks up this object's
 * listener at click time. The dialog is opened and closed through show and dismiss.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.device.DeviceInfo;

public class ListDialog {
    private Dialog dialog;
    private Context context;
    private ViewGroup itemContainer;
    private String[] items;
    /**
     * Package-private so ListItemClickListener can read it on each click; stays null until a
     * non-null listener is set.
     */
    OnItemClickListener itemClickListener;

    public ListDialog(Context context, String[] items) {
        this.context = context;
        this.items = items;

        dialog = new Dialog(this.context, R.style.PhotoDialogTheme);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_item, null);
        itemContainer = (ViewGroup) view.findViewById(R.id.mLayoutItemContainer);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Content width is the screen width less 40 pixels, so a 1080-pixel-wide screen gives a
        // 1040-pixel-wide list.
        params.width = DeviceInfo.getDisplayMetrics(this.context).widthPixels - 40;
        dialog.setContentView(view, params);

        addItemViews();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored, so a listener set earlier cannot be cleared this way.
        if (listener != null)
            itemClickListener = listener;
    }

    private void addItemViews() {
        // A null or empty array leaves the container without buttons.
        if (items == null || items.length == 0)
            return;

        int count = 0;
        for (String item : items) {
            Button itemButton = (Button) LayoutInflater.from(context).inflate(R.layout.view_item_dialog_item, null);
            itemContainer.addView(itemButton);
            itemButton.setText(item);
            // count is the item's index in the array, and it is what the listener receives on a
            // click.
            itemButton.setOnClickListener(new ListItemClickListener(this, count));

            // Dividers go only between buttons: three items get dividers after the first and the
            // second, and none after the last.
            if (count < items.length - 1)
                LayoutInflater.from(context).inflate(R.layout.view_item_dialog_diliver, itemContainer);
            count++;
        }
    }

    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

}
