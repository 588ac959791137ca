/*
 * Loads the baby list through the shared BabyManager and shows it in a BabyListView.
 * BabyListLoadCallback updates loadedCount and the view, and getBabies reads the manager's current
 * list.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.user.manager.BabyManager;

import java.util.List;

public class BabyListPresenter {

    protected BabyListView view;
    /**
     * Number of successful loads; while it is 0, a failed load shows the first-load error view.
     */
    protected int loadedCount;

    public BabyListPresenter(BabyListView view){
        this.view = view;
        loadedCount = 0;
    }

    public void loadBabies(){
        BaseActivity.requestShowLoadingDialog();
        BabyManager.getInstance().loadBabies(new BabyListLoadCallback(this));
    }

    public List<Baby> getBabies(){
        return BabyManager.getInstance().getBabies();
    }

    public interface BabyListView {

        void fillData(List<Baby> babies);

        void onFirstNetWorkFail();
    }
}
