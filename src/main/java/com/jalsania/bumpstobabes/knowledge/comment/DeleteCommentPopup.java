/*
 * Shows a full-screen popup that offers to delete one comment. The caller sets the comment id and
 * a listener before showing it. Tapping delete opens a confirmation dialog, and the delete reaches
 * the listener only if that dialog is confirmed. Tapping cancel or the background clears the
 * listener, and every tap closes the popup.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DeleteCommentPopup extends PopupWindow implements View.OnClickListener {

    private View backgroundView;
    private TextView deleteButton;
    private TextView cancelButton;

    /**
     * These fields are package-visible so the dialog's button listeners can read the id and clear
     * the listener.
     */
    String commentId;
    DeleteCommentListener listener;

    public interface DeleteCommentListener {
        void onDeleteComment(String commentId);
    }

    public DeleteCommentPopup(Context context) {
        // The popup matches its parent in both directions so the background view covers the screen
        // and catches outside taps; the last argument makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_delete_comment, null), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        setAnimationStyle(R.style.fade_in_out_popup_window);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        deleteButton = (TextView) getContentView().findViewById(R.id.textViewDelete);
        cancelButton = (TextView) getContentView().findViewById(R.id.textViewCancel);
        backgroundView = getContentView().findViewById(R.id.background);

        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
    }

    public void setListener(DeleteCommentListener listener) {
        this.listener = listener;

    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.textViewDelete:
                showConfirmDialog();
                break;
            // Cancel and background taps drop the listener, so no delete can follow.
            default:
                listener = null;
                break;
        }
        // The popup closes in every case, while the confirmation dialog opened for delete stays up
        // on its own.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showConfirmDialog() {
        BTDialog dialog = new BTDialog(getContentView().getContext());
        dialog.setContent(getContentView().getResources().getString(R.string.delete_comment_confirm));
        // The cancel and confirm listeners share this popup's id and listener fields.
        dialog.addButton(R.string.cancel, 0,new CancelDeleteListener(this));
        dialog.addButton(R.string.confirm2,0,new ConfirmDeleteListener(this));
        dialog.show();
    }

}
