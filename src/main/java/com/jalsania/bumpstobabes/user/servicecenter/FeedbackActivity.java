/*
 * Feedback screen that collects a message and an optional phone number and passes them to
 * FeedbackPresenter on commit. It reports the presenter's result through toasts. A text watcher
 * keeps a length tip updated against a 60-character limit and marks the count red once the limit
 * is passed. init uses the bound view fields, so it must run after they are set.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.keyboard.KeyboardHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FeedbackActivity extends BaseActivity implements FeedbackPresenter.FeedbackView {

    /**
     * Used only for the displayed tip; FeedbackPresenter checks its own limit of 60 separately.
     */
    private static final int MAX_CONTENT_LENGTH = 60;

    EditText mEditTextFeedback;
    EditText mEditTextPhone;
    TextView mTextViewContentLength;

    FeedbackPresenter mFeedbackPresenter;

    public void init() {
        mFeedbackPresenter = new FeedbackPresenter(this);
        KeyboardHelper.show(mEditTextFeedback);
        // Shows the tip for an empty field before any text change arrives.
        setContentLengthTip(0);
        mEditTextFeedback.addTextChangedListener(new ContentLengthWatcher(this));
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mTextViewBack:
                finish();
                break;

            case R.id.mTextViewCommit:
                // Both fields are passed exactly as typed, without trimming.
                String content = mEditTextFeedback.getText().toString();
                String phone = mEditTextPhone.getText().toString();
                mFeedbackPresenter.submitFeedback(content, phone);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSuccess() {
        // A successful submission closes the screen; failures keep it open so the input can be
        // corrected.
        ToastUtils.showToast(getString(R.string.feedback_commit_success));
        finish();
    }

    @Override
    public void onFail(final String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onFail(final int message) {
        ToastUtils.showToast(getString(message));
    }

    @Override
    public String pageName() {
        return "意见反馈页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    final void setContentLengthTip(final int contentLength) {
        String textContent = getString(R.string.feedback_content_length_tip, contentLength, MAX_CONTENT_LENGTH);
        // At exactly 60 characters the plain tip is shown. From 61 on, the part of the formatted
        // tip before its first slash is coloured red.
        if (contentLength <= MAX_CONTENT_LENGTH) {
            mTextViewContentLength.setText(textContent);
        } else {
            //内容超长时标记颜色，其他情况无花样
            SpannableString styledText = new SpannableString(textContent);
            int numberIndex = styledText.toString().indexOf("/");
            styledText.setSpan(new ForegroundColorSpan(Color.RED), 0, numberIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTextViewContentLength.setText(styledText);
        }
    }

}
