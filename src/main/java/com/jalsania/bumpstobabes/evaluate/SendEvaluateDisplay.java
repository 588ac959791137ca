/*
 * Callbacks that a display implements to report send success, show check failures, supply raw
 * evaluations and toggle loading.
 */
package com.jalsania.bumpstobabes.evaluate;

import com.jalsania.bumpstobabes.entity.Evaluate;

import java.util.List;

public interface SendEvaluateDisplay {
    void onSendEvaluateSuccess();

    void toastCheckFailReason(int error);

    List<Evaluate> getRawEvaluates();

    void startLoading();

    void cancelLoading();
}
