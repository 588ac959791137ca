/*
 * Completes an add-baby request started by BabyManager.addBaby. On success it copies the
 * server-assigned id, birthday string and age into the Baby the caller submitted, appends that
 * same object to BabyManager's shared list and hands it to the callback. On failure it only
 * forwards the Code and leaves the list alone.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class AddBabyHandler extends NetResultHandler<Baby> {
    final BabyManager manager;
    final Baby baby;
    final BabyManager.AddBabyCallback callback;

    AddBabyHandler(BabyManager manager, Baby baby, BabyManager.AddBabyCallback callback) {
        this.manager = manager;
        this.baby = baby;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, Baby customData, Object extraData) {
        handleAdded(code, popup, customData, extraData);
    }

    /**
     * The caller's object is kept rather than the server result. Name, sexId and avatarUrl
     * therefore keep the caller's values, and only id, birthdayStr and age come from the response.
     */
    protected void handleAdded(Code code, Popup popup, Baby result, Object extraData) {
        Baby added = baby;

        added.id = result.id;
        added.birthdayStr = result.birthdayStr;
        added.age = result.age;
        // ArrayList.add does no duplicate check, so adding the same object twice leaves two
        // entries in the list.
        manager.babies.add(added);

        callback.onSuccess(added);
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
