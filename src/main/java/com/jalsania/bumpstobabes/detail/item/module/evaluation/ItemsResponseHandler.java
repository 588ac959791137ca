/*
 * Turns the answer to a page request into one call on an ItemsCallback: a non-null pager that
 * passes isValid reaches onItemsLoaded, while a null or invalid body and a network failure both
 * reach onItemsFailed. Code and popup are not read here.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ItemsResponseHandler extends NetResultHandler<CommonPagerBean<EvaluationItemBean>> {

    final EvaluationRepository repository;
    final EvaluationRepository.ItemsCallback callback;

    ItemsResponseHandler(EvaluationRepository repository, EvaluationRepository.ItemsCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CommonPagerBean<EvaluationItemBean> object, Object o2) {
        handleItemsResult(code, popup, object, o2);
    }

    protected void handleItemsResult(Code code, Popup popup, CommonPagerBean<EvaluationItemBean> object, Object o2) {
        // Only null and isValid failures are filtered here; whether the pager holds any items is
        // left to the callback to decide.
        if (object == null || !object.isValid()) {
            callback.onItemsFailed();
            return;
        }

        callback.onItemsLoaded(object);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object object) {
        callback.onItemsFailed();
    }
}
