/*
 * Shows the bound phone number, sets the screen title on each resume, and hands the button click
 * to its host, which must implement CompleteDelegate.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.app.Activity;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;

/**
 * Last page of binding: the third-party sign-in now belongs to the phone's account.
 */
public class BindingCompleteFragment extends BindingBaseFragment {

    protected String mPhoneNumber;

    protected TextView mTextViewPhoneNumber;

    protected CompleteDelegate mDelegate = null;

    public static BindingCompleteFragment newInstance(String phoneNumber) {
        return BindingCompleteFragment_.builder().mPhoneNumber(phoneNumber).create();
    }

    protected void onCompleteClick() {
        // mDelegate is set only between onAttach and onDetach.
        mDelegate.onCompleted(this);
    }

    protected void init() {
        // mPhoneNumber fills the format argument of binding_complete_phone.
        mTextViewPhoneNumber.setText(getString(R.string.binding_complete_phone, mPhoneNumber));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity does not implement
        // CompleteDelegate.
        mDelegate = (CompleteDelegate) activity;
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only while the fragment is attached to its host.
        if (isAdded()) {
            mDelegate.showTitle(getString(R.string.binding_complete));
        }
    }

    public interface CompleteDelegate extends BaseDelegate {

        void onCompleted(BaseFragment fragment);
    }
}
