/*
 * First registration step: it takes a phone number and an optional invitation code and passes both
 * to the host activity through PhoneDelegate when Next is pressed. RegisterPhoneFragment_ binds
 * the views, calls init() after binding and calls afterTextChange() as the phone text changes.
 * Together these keep Next enabled only while the phone field is non-empty. The delegate is the
 * attached activity, held from onAttach to onDetach, and it also sets the step title.
 */
package com.jalsania.bumpstobabes.user.register;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.keyboard.KeyboardHelper;

public class RegisterPhoneFragment extends RegisterBaseFragment {

    protected TextView mTextViewProtocol;

    protected TextView mButtonNext;

    protected EditText mEditTextPhoneNumber;

    protected EditText mEditTextInvitation;

    protected PhoneDelegate mDelegate = null;

    public static RegisterPhoneFragment newInstance() {
        return RegisterPhoneFragment_.builder().create();
    }

    protected void onNextClick() {
        // A click arriving while no delegate is attached does nothing.
        if (mDelegate != null) {
            mDelegate.commitPhoneNumber(this, mEditTextPhoneNumber.getText().toString(), mEditTextInvitation.getText()
                    .toString());
        }
    }

    protected void onProtocolClick() {
        BTRouter.startAction(getActivity(), "user_agreement");
    }

    protected void afterTextChange() {
        enableButtonIfNeed();
    }

    protected void init() {
        enableButtonIfNeed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement PhoneDelegate.
        mDelegate = (PhoneDelegate) activity;
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        KeyboardHelper.show(mEditTextPhoneNumber);
    }

    private void enableButtonIfNeed() {
        // Only emptiness is checked: a single digit enables Next, and the invitation field never
        // affects it.
        mButtonNext.setEnabled(!TextUtils.isEmpty(mEditTextPhoneNumber.getText()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTitleView();
    }

    private void refreshTitleView() {
        mDelegate.showTitle("\u6ce8\u518c(1/3)");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshTitleView();
        }
    }

    /**
     * The host must implement this. It receives the raw phone and invitation texts, and the
     * invitation may be empty.
     */
    public interface PhoneDelegate extends RegisterTitleHost {

        void commitPhoneNumber(BaseFragment fragment, String phone, String invitation);

    }
}
