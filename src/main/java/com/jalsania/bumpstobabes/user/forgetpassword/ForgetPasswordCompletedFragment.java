/*
 * The last page's button calls onCompleted on the host activity. The activity is cast to Delegate
 * on attach and cleared on detach. On each resume the host shows the flow title without a step
 * count.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.app.Activity;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.register.RegisterBaseFragment;

/**
 * Last page of the forgotten password: the new password is set; its button goes back to login.
 */
public class ForgetPasswordCompletedFragment extends RegisterBaseFragment {

    protected Delegate mDelegate = null;

    public static ForgetPasswordCompletedFragment newInstance() {
        return ForgetPasswordCompletedFragment_.builder().create();
    }

    protected void onCompletedClick() {
        // A click after detach is dropped.
        if (mDelegate != null) {
            mDelegate.onCompleted();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate = (Delegate) activity;
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delegate is set on attach, which comes before any resume.
        mDelegate.setTitle(getString(R.string.forget_password_page_title));
    }

    public interface Delegate extends ForgetPasswordDelegate {

        void onCompleted();
    }
}
