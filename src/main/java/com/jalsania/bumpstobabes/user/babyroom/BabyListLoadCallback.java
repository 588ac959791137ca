/*
 * Handles the result of the baby list load that BabyListPresenter starts, and always dismisses the
 * loading dialog.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.BabyManager;

import java.util.List;

class BabyListLoadCallback implements BabyManager.LoadBabiesCallback {

    final BabyListPresenter presenter;

    BabyListLoadCallback(BabyListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Baby> babies) {
        // Each success counts toward loadedCount, and the list shown is read back from BabyManager
        // rather than taken from the babies argument.
        presenter.loadedCount++;
        BaseActivity.requestDismissLoadingDialog();
        presenter.view.fillData(presenter.getBabies());
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
        // The first-failure view appears only if no load has succeeded yet; later failures just
        // dismiss the dialog.
        if(presenter.loadedCount == 0){
            presenter.view.onFirstNetWorkFail();
        }
    }
}
