/*
 * Restock-notification widget: a phone input and a commit button. It implements the presenter's
 * view callbacks and listens for session changes while attached. The subclass binds the views and
 * then calls initPresenter, after which setItemIdAndSKUId can pass the ids on. On commit, the
 * phone input's visibility decides between submitting the number and opening the login screen. A
 * later login or logout makes the presenter re-evaluate the form.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.detail.argusselection.presenter.ArriveAlertPresenter;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.ToastUtils;

/**
 * Desc:到货通知View
 */

public class ArriveAlertView extends FrameLayout implements ArriveAlertPresenter.ArriveAlertPresenterView, UserSession.UserListener {

    /**
     * Null until initPresenter runs, so every presenter call here assumes the views have already
     * been bound.
     */
    private ArriveAlertPresenter presenter;

    protected EditText phoneInput;
    protected TextView commitButton;

    public ArriveAlertView(Context context) {
        super(context);
    }

    public ArriveAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArriveAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Called once the views have been bound
    protected void initPresenter() {
        // Must run after phoneInput is bound, because the presenter's first calls toggle and fill
        // that field.
        presenter = new ArriveAlertPresenter(this);
    }

    /**
     * Callers must wait until initPresenter has run; before that, presenter is null.
     */
    public void setItemIdAndSKUId(String itemId, String skuId) {
        presenter.setItemIdAndSkuId(itemId, skuId);
    }

    @Override
    public void hideAlert() {
        phoneInput.setVisibility(GONE);
    }

    @Override
    public void showAlert() {
        phoneInput.setVisibility(VISIBLE);
    }

    @Override
    public void showPhoneError() {
        ToastUtils.showToast("请输入正确手机号");
    }

    @Override
    public void setPhoneNumber(String text) {
        phoneInput.setText(text);
        // Puts the cursor after the prefilled number; a null number places it at 0.
        phoneInput.setSelection(text == null ? 0 : text.length());
    }

    @Override
    public void showSubscribeSuccess() {
        ToastUtils.showToast(R.string.text_item_detail_subscribe_success);
    }

    // Commit button handler: submits the phone number, or opens login when the input is hidden
    protected void onCommitClick() {
        // Visibility stands in for login state: the presenter shows the input only for a logged-in
        // user.
        if (phoneInput.getVisibility() == VISIBLE) {
            presenter.submitPhone(phoneInput.getText().toString());
        } else {
            BTRouter.startAction(getContext(), "login");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Session listening follows attachment, so a detached view gets no login callbacks.
        UserSession.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the superclass detach so the session no longer holds this view.
        UserSession.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onUserUpdated(User user) {
        // Reads the login state from the session, not from the user argument; the presenter also
        // ignores the flag and re-reads it.
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        presenter.onLoginChanged(isLogin);
    }

    @Override
    public void onUserUpdatedFail(Code code) {
    }
}
