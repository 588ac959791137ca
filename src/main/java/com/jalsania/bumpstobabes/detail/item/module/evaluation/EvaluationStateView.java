package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;

import java.util.List;

/**
 * What EvaluationPresenter shows through: implemented by EvaluationView, the third page of the
 * item detail.
 */
public interface EvaluationStateView {

    void showHeader(EvaluationHeaderBean header);

    void showItems(List<EvaluationItemBean> items);

    /** The item has no evaluation at all (a new item). */
    void showNewItemOnline();

    /** The chosen label has no evaluation while others have. */
    void showNoEvaluationByNoReply(EvaluationHeaderBean.EvaluationLabelItem labelItem);

    void showNetError();

    /** The spinner of a further page at the end of the list. */
    void showFooterLoading();

    void hideFooterLoading();

    /** The loading dialog of a first page. */
    void showLoadingDialog();

    void dismissLoadingDialog();
}
