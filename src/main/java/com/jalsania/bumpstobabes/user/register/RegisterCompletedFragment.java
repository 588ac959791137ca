package com.jalsania.bumpstobabes.user.register;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * Last step: the account is made. Shows the operating banner of a new registration (with its
 * action) when the server has one, a way to the user's coupons and the button that ends the flow.
 */
public class RegisterCompletedFragment extends RegisterBaseFragment {

    protected TextView mTextViewPhone;

    protected BumpsImageView mImageViewOperating;

    protected CompletedDelegate mDelegate = null;

    public static RegisterCompletedFragment newInstance() {
        return RegisterCompletedFragment_.builder().create();
    }

    protected void onCompletedClick() {
        if (mDelegate != null) {
            mDelegate.onCompleted(this);
        }
    }

    protected void onSeeCouponsButtonClick() {
        BTRouter.startAction(getActivity(), "coupon");
    }

    protected void init() {
        mImageViewOperating.setVisibility(View.GONE);
        mTextViewPhone.setText(mDelegate.getPhone());
        mDelegate.loadCompletedOperating();
    }

    /** A null operating (none, or a failed request) keeps the banner hidden. */
    public void showOperating(Operating operating) {
        if (mImageViewOperating == null || operating == null || operating.contents == null
                || operating.contents.isEmpty()) {
            return;
        }
        Operating.OperatingContent content = operating.contents.get(0);
        mImageViewOperating.setVisibility(View.VISIBLE);
        BumpsImageLoader.displayImage(content.imgUrl, mImageViewOperating);
        mImageViewOperating.setOnClickListener(new CompletedOperatingClickListener(this, content));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate = (CompletedDelegate) activity;
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.showTitle("\u6ce8\u518c\u6210\u529f");
    }

    public interface CompletedDelegate extends RegisterTitleHost {

        void onCompleted(RegisterCompletedFragment fragment);

        String getPhone();

        void loadCompletedOperating();
    }
}
