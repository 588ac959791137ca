/*
 * Holds a fully built result until the main looper runs it: the code, the popup, the bean and the
 * extras captured when the network callback fired. It then hands them to
 * JsonResultHandler.processResult, which calls onSuccess or onFailure followed by onFinished.
 */
package com.jalsania.bumpstobabes.new_net.baselayer;

import com.jalletra.net.NetRequest;

class ProcessResultRunnable implements Runnable {
    final JsonResultHandler owner;
    final NetRequest task;
    final Code code;
    final Popup popup;
    final Object bean;
    final Object extras;

    ProcessResultRunnable(JsonResultHandler owner, NetRequest task, Code code, Popup popup, Object bean, Object extras) {
        this.owner = owner;
        this.task = task;
        this.code = code;
        this.popup = popup;
        this.bean = bean;
        this.extras = extras;
    }

    @Override
    public void run() {
        owner.processResult(task, code, popup, bean, extras);
    }
}
