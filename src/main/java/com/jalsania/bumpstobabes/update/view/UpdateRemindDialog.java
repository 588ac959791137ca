/*
 * Wraps an Android Dialog that shows an update prompt with a title, a column of item lines, and
 * cancel and confirm buttons. The constructor sets the style and layout, looks up the views and
 * attaches one shared ButtonClickListener to both buttons. That listener forwards each click to
 * whatever UpdateRemindListener is set at the moment of the click. Callers configure the dialog
 * with setTitle, addItems, hideCancelButton and setListener, then call show.
 */
package com.jalsania.bumpstobabes.update.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import java.util.List;

/**
 * 更新入口对话框
 */
public class UpdateRemindDialog {

    private LinearLayout contentLayout;
    private TextView titleView;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Package-private so ButtonClickListener can read it when a button is clicked; while it is
     * null, button clicks have no effect.
     */
    UpdateRemindListener listener;
    private Dialog dialog;

    public UpdateRemindDialog(Context context) {
        dialog = new Dialog(context, R.style.bt_dialog);
        dialog.setContentView(R.layout.dialog_update_remind);
        bindViews();
        setListeners();
    }

    private void bindViews() {
        contentLayout = (LinearLayout) dialog.findViewById(R.id.linearLayoutUpdateRemindContent);
        titleView = (TextView) dialog.findViewById(R.id.textViewTitle);
        cancelButton = (Button) dialog.findViewById(R.id.buttonCancel);
        confirmButton = (Button) dialog.findViewById(R.id.buttonConfirm);
    }

    private void setListeners() {
        // clickListener is declared further down, but field initializers run before the
        // constructor body, so it is already non-null here and both buttons get the same instance.
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 添加升级项
     */
    public void addItems(List<String> items) {
        // Each name becomes a newly inflated TextView appended after any existing rows. Nothing is
        // cleared first, so a second call adds its rows below the first set, and an empty list
        // adds nothing.
        for (String name : items) {
            TextView view = (TextView) LayoutInflater.from(dialog.getContext()).inflate(R.layout.view_update_remind_item, contentLayout, false);
            view.setText(name);
            contentLayout.addView(view);
        }
    }

    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    public void setListener(UpdateRemindListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A BadTokenException thrown by show() is caught and ignored, so the dialog simply does
        // not appear and the caller is not told.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }


    private View.OnClickListener clickListener = new ButtonClickListener(this);

    public interface UpdateRemindListener {

        void onCancel(UpdateRemindDialog dialog);

        void onConfirm(UpdateRemindDialog dialog);
    }

}
