/*
 * Callback for adding a baby. On success it dismisses the loading dialog and reports commit type 1
 * (add) to the editor's listener; on failure it only dismisses the dialog, so the listener gets no
 * call.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.BabyManager;

class CommitBabyCallback implements BabyManager.AddBabyCallback {

    final BabyEditPresenter editor;

    CommitBabyCallback(BabyEditPresenter editor) {
        this.editor = editor;
    }

    @Override
    public void onSuccess(Baby baby) {
        BaseActivity.requestDismissLoadingDialog();
        editor.listener.onCommitSuccess(1);
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
    }
}
