/*
 * Callback for updating a baby; on failure it only dismisses the loading dialog.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.BabyManager;

class UpdateBabyCallback implements BabyManager.ModifyBabyCallback {

    final BabyEditPresenter editor;

    UpdateBabyCallback(BabyEditPresenter editor) {
        this.editor = editor;
    }

    @Override
    public void onSuccess(Baby baby) {
        // The server's copy is merged into the editor's held baby only when the ids match; the
        // listener then gets commit type 2 (edit) after the dialog closes.
        if(editor.baby.id == baby.id){
            editor.baby.updateFrom(baby);
        }
        BaseActivity.requestDismissLoadingDialog();

        editor.listener.onCommitSuccess(2);
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
    }
}
