/*
 * Holds the pending edits for one baby and sends them through the shared BabyManager as an add, an
 * update or a delete. The setters only record values; save() then picks add or update by mode.
 * Each network call shows the loading dialog and passes a callback object that dismisses it and
 * reports back through the BabyEditListener.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.graphics.Bitmap;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.user.manager.BabyManager;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

public class BabyEditPresenter {

    protected BabyEditListener listener;

    /**
     * Integer.MIN_VALUE here, -1 for sexId and null for the strings mean "not set"; update()
     * copies only fields that differ from these markers.
     */
    private long birthday = Integer.MIN_VALUE;
    private int sexId = -1;
    private String name;
    private String avatarUrl;
    // 1: add a new baby, 2: edit an existing one
    private int mode;

    Baby baby;

    /**
     * A null baby is replaced by an empty Baby, and mode starts at 2, so save() updates unless
     * setMode(1) is called first.
     */
    public BabyEditPresenter(BabyEditListener listener, Baby baby){
        this.listener = listener;
        this.baby = baby == null ? new Baby() : baby;
        this.mode = 2;
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    public Baby getBaby(){
        return baby;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setSexId(int sexId){
        this.sexId = sexId;
    }

    public void setAvatarUrl(String url){
        avatarUrl = url;
    }

    public void uploadAvatar(Bitmap bitmap){
        BaseActivity.requestShowLoadingDialog();
        BumpsImageLoader.uploadBitmap(bitmap, new AvatarUploadCallback(this));
    }

    public void save(){
        if(mode == 1){
            add();
        }else{
            update();
        }
    }

    public void delete(){
        BaseActivity.requestShowLoadingDialog();
        BabyManager.getInstance().deleteBaby(baby, new DeleteBabyCallback(this));
    }

    private void add(){
        BaseActivity.requestShowLoadingDialog();
        BabyManager.getInstance().addBaby(baby, new CommitBabyCallback(this));
    }

    private void update(){
        // Edits go onto a clone, so the held baby keeps its old values until UpdateBabyCallback
        // copies the server's copy back. For example, after only setSexId(2), the clone differs
        // from the held baby only in sexId.
        Baby newBaby = (Baby)baby.clone();
        if(name != null) newBaby.name = name;
        if(avatarUrl != null) newBaby.avatarUrl = avatarUrl;
        if(birthday != Integer.MIN_VALUE) newBaby.birthday = birthday;
        if(sexId != -1) newBaby.sexId = sexId;
        BaseActivity.requestShowLoadingDialog();
        BabyManager.getInstance().modifyBaby(newBaby, new UpdateBabyCallback(this));
    }

    public interface BabyEditListener{
        void onCommitSuccess(int type);

        void onDeleteSuccess();

        void onUploadImageSuccess(String url);
    }
}
