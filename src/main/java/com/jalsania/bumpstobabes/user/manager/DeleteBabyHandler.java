/*
 * Finishes a delete-baby request. On success it removes the baby from BabyManager's shared list,
 * tells the callback, and then posts a BabyDeletedEvent with the baby's id on the default
 * EventBus. On failure it forwards the Code and leaves the list untouched.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import de.greenrobot.event.EventBus;

/**
 * @file: DeleteBabyHandler.java
 */
class DeleteBabyHandler extends NetResultHandler<NetBean> {
    final BabyManager manager;
    final Baby baby;
    final BabyManager.DeleteBabyCallback callback;

    DeleteBabyHandler(BabyManager manager, Baby baby, BabyManager.DeleteBabyCallback callback) {
        this.manager = manager;
        this.baby = baby;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, NetBean customData, Object extraData) {
        handleDeleted(code, popup, customData, extraData);
    }

    protected void handleDeleted(Code code, Popup popup, NetBean netBean1, Object extraData) {
        // Removal matches by equals. If the baby is not in the list, nothing is removed, but the
        // callback and the event still fire.
        manager.babies.remove(baby);
        callback.onSuccess(baby);

        // The event is posted after the callback, so the callback runs before any event
        // subscriber, and both see a list without this baby.
        EventBus.getDefault().post(new BabyManager.BabyDeletedEvent(baby.id));
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
