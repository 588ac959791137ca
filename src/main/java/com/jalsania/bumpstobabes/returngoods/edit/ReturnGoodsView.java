/*
 * Callbacks the presenter uses to drive the screen's loading state and its success handling.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

public interface ReturnGoodsView {
    void startLoading();

    void cancelLoading();

    void onApplySuccess();
}
