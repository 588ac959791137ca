/*
 * Turns the network layer's answer to a header request into one call on a HeaderCallback:
 * onHeaderLoaded for a non-null body whose isValid is true, onHeaderFailed otherwise. Code, popup
 * and the extra argument are passed along but not read.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class HeaderResponseHandler extends NetResultHandler<EvaluationHeaderBean> {

    final EvaluationRepository repository;
    final EvaluationRepository.HeaderCallback callback;

    HeaderResponseHandler(EvaluationRepository repository, EvaluationRepository.HeaderCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, EvaluationHeaderBean object, Object o2) {
        handleHeaderResult(code, popup, object, o2);
    }

    protected void handleHeaderResult(Code code, Popup popup, EvaluationHeaderBean object, Object o2) {
        // A successful transport answer can still carry a missing or invalid body; both are
        // reported the same way as a network failure, so the caller sees only two outcomes.
        if (object == null || !object.isValid()) {
            callback.onHeaderFailed();
            return;
        }
        callback.onHeaderLoaded(object);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object object) {
        callback.onHeaderFailed();
    }
}
