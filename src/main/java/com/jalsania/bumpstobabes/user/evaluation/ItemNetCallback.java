/*
 * Adapts the single-evaluation response from RequestClient to the paged LoadCallback by wrapping
 * the model as a one-item page with one page in total.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import com.jalsania.bumpstobabes.entity.Evaluation;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.ArrayList;

class ItemNetCallback extends JsonResultHandler<Evaluation>{
    final EvaluationLoader loader;
    final EvaluationLoader.LoadCallback callback;

    ItemNetCallback(EvaluationLoader loader,EvaluationLoader.LoadCallback callback){
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Code code, Popup popup, Evaluation model, Object userData) {
        onItemSuccess(code,popup,model,userData);
    }
    public void onItemSuccess(Code code, Popup popup, Evaluation model, Object userData) {
        CommonPagerBean<Evaluation> pagerBean = new CommonPagerBean<Evaluation>();
        pagerBean.datas = new ArrayList<>();
        // A null model still gives a one-element list, so PresenterLoadCallback does not treat the
        // result as empty.
        pagerBean.datas.add(model);
        pagerBean.totalCount = 1;
        pagerBean.totalPage = 1;
        pagerBean.page = 1;
        // updatePager copies this limit of 0 into the pager, and EvaluationLoader.reset sets it
        // back to 10 before the next refresh.
        pagerBean.limit = 0;
        pagerBean.offset = 0;
        callback.onLoadSuccess(pagerBean);

    }

    @Override
    public void onFailure(Code code, Popup popup, Object userData) {
        callback.onLoadError();
    }
}
