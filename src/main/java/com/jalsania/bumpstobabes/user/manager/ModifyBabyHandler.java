/*
 * Finishes a modify-baby request. The Baby returned by the server replaces the matching entry in
 * BabyManager's list, the callback gets that returned object, and then a BabyUpdatedEvent is
 * posted on the default EventBus. On failure only the Code is forwarded and the list is unchanged.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import de.greenrobot.event.EventBus;

class ModifyBabyHandler extends NetResultHandler<Baby> {
    final BabyManager manager;
    final Baby baby;
    final BabyManager.ModifyBabyCallback callback;

    ModifyBabyHandler(BabyManager manager, Baby baby, BabyManager.ModifyBabyCallback callback) {
        this.manager = manager;
        this.baby = baby;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, Baby customData, Object extraData) {
        handleModified(code, popup, customData, extraData);
    }

    protected void handleModified(Code code, Popup popup, Baby result, Object extraData) {
        // indexOf matches by equals against the object passed to modifyBaby, which checked
        // membership with contains before sending. After this line the slot holds the server's
        // object, not the caller's.
        manager.babies.set(manager.babies.indexOf(baby), result);

        callback.onSuccess(result);
        // The event is posted after the callback, so subscribers run once the list already holds
        // the replacement.
        EventBus.getDefault().post(new BabyManager.BabyUpdatedEvent(baby));
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
