/*
 * Passes a pick request from a SendEvaluateView to the fragment's delegate, first recording that
 * view as the fragment's handled view. The position argument is unused, and nothing happens when
 * there is no delegate.
 */
package com.jalsania.bumpstobabes.evaluate;

/**
 * 继续向外回调，告诉可以选取照片的SendEvaluateFragment有人想要选取照片
 */
class SendEvaluateViewPickListener implements SendEvaluateView.SendEvaluateViewCallback {
    final  SendEvaluateFragment fragment;

    SendEvaluateViewPickListener(SendEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPickImage(SendEvaluateView currentEvaluateView, int position) {
        if (fragment.mDelegate != null) {
            fragment.mHandledSendEvaluateView = currentEvaluateView;
            fragment.mDelegate.onPickImage();
        }
    }
}
