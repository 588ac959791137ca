/*
 * Callback for deleting a baby. On success it dismisses the loading dialog and calls the editor
 * listener's onDeleteSuccess; on failure it only dismisses the dialog, and the listener gets no
 * call.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.BabyManager;

class DeleteBabyCallback implements BabyManager.DeleteBabyCallback {

    final BabyEditPresenter editor;

    DeleteBabyCallback(BabyEditPresenter editor) {
        this.editor = editor;
    }

    @Override
    public void onSuccess(Baby baby) {
        BaseActivity.requestDismissLoadingDialog();
        editor.listener.onDeleteSuccess();
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
    }
}
