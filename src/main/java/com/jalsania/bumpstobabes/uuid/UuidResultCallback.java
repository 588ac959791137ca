/*
 * Stores the UUID returned by "/uuid.json" for UuidManager and resets its requesting flag, so the
 * next getUuid call can retry after a failure or an empty reply.
 */
package com.jalsania.bumpstobabes.uuid;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.entity.net.uuid.UUIDBean;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;

import de.greenrobot.event.EventBus;

final class UuidResultCallback extends NetResultHandler<UUIDBean> {


    @Override
    protected void onResultSuccess(Code code, Popup popup, UUIDBean o, Object extras) {
        UUIDBean beann = o;
        handleUuidResult(code, popup, beann, extras);
    }

    protected void handleUuidResult(Code code, Popup popup, UUIDBean uuidBean, Object mExtras) {
        synchronized (UuidManager.lock) {
            // A null bean or an empty uuidStr stores nothing but still clears requesting below, so
            // getUuid sends a new request next time.
            if (uuidBean != null && !TextUtils.isEmpty(uuidBean.uuidStr)) {
                // The value is persisted first, so getUuid can find it in preferences once the
                // memory copy is empty. The memory copy, the network service's UUID and the event
                // follow, all while lock is held.
                UserPreferences.getInstance().putString("uuid", uuidBean.uuidStr);
                UuidManager.uuid = uuidBean.uuidStr;
                BTNetService.setUUID(uuidBean.uuidStr);
                EventBus.getDefault().post(new UuidManager.UuidEvent(UuidManager.uuid));
            }

            UuidManager.requesting = false;
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extras) {
        synchronized (UuidManager.lock) {
            // Failure only clears the flag; uuid stays null and the next getUuid call sends a new
            // request.
            UuidManager.requesting = false;
        }
    }
}
