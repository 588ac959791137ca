/*
 * Collects evaluations from the display, stamps each with the anonymity flag and the order id,
 * validates them in order, and posts them as one JSON string. SendEvaluateNetHandler reads this
 * presenter's view, skuInfo and context fields back when the reply arrives. setSkuInfo must run
 * before submitEvaluates whenever the list is non-empty, because skuInfo.orderId is read for each
 * evaluation.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Evaluate;
import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.net.BTNetService;

import java.util.List;

/**
 * 评论Presenter
 * <p>
 */
public class SendEvaluatePresenter {

    Context context;
    SendEvaluateDisplay view;
    EvaluateItemSkuInfo skuInfo;

    private boolean anonymous;

    public SendEvaluatePresenter(Context context, SendEvaluateDisplay view) {
        this.view = view;
        this.context = context;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * 发送网络请求
     */
    public void submitEvaluates() {
        List<Evaluate> evaluates = view.getRawEvaluates();
        for (Evaluate evaluate : evaluates) {
            evaluate.isAnonymous = isAnonymous();
            evaluate.orderId = skuInfo.orderId;
        }

        // Validation stops at the first failure and toasts its reason. An empty list passes
        // validation but is not sent, and no toast appears.
        if (validateEvaluates(evaluates) && evaluates.size() > 0) {
            view.startLoading();
            postEvaluates(evaluates);
        }
    }

    public void setSkuInfo(EvaluateItemSkuInfo skuInfo) {
        this.skuInfo = skuInfo;
    }

    /**
     * 检验Evaluate
     *
     * @param evaluate evaluate
     * @return 没有问题就返回-1
     */
    public int checkEvaluate(Evaluate evaluate) {
        // The minimum comes from an integer resource. Checks run in order: with a minimum of 5, ""
        // returns 2, "good" (length 4) returns 1, and a long enough text with score 0 returns 3.
        int mixContentLength = context.getResources().getInteger(R.integer.send_evaluate_min_length);
        String content = evaluate.content;
        if (content == null || content.length() == 0) {
            // empty content
            return 2;
        }

        if (content.length() > 0 && content.length() < mixContentLength) {
            // content too short
            return 1;
        }

        if (evaluate.score <= 0) {
            // no score given
            return 3;
        }

        return -1;
    }

    private boolean validateEvaluates(List<Evaluate> evaluates) {
        boolean validate = true;
        for (Evaluate evaluate : evaluates) {
            int cr = checkEvaluate(evaluate);
            // Once validate turns false the loop breaks, so only the first failing code is shown.
            validate &= cr < 0;
            if (!validate) {
                view.toastCheckFailReason(cr);
                break;
            }
        }
        return validate;
    }

    private void postEvaluates(List<Evaluate> evaluates) {
        RequestParams requestParams = new RequestParams();
        // The whole list is serialized by fastjson into a single string, sent under
        // commentParamStr.
        String raw = JSON.toJSONString(evaluates);
        requestParams.put("commentParamStr", raw);
        BTNetService.post("/a/comment.json", requestParams, new SendEvaluateNetHandler(this));
    }
}
