/*
 * Shows the phone page of binding. init disables Next and fills the nickname and avatar from
 * AuthorizationCache. Each text change re-enables Next only while the phone field is non-empty,
 * and a Next tap hands the number to the host. The host activity becomes the delegate in onAttach
 * and is dropped in onDetach; the page title is pushed to it on resume and whenever the page is
 * shown again.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationCache;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.keyboard.KeyboardHelper;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * First page of binding: the third-party user (its name and avatar as the platform gave them) and
 * the phone to bind it to. The host must implement PhoneDelegate.
 */
public class BindingPhoneFragment extends BindingBaseFragment {

    /** The platform's names in AuthorizationCache's keys, by thirtPartyPlat (1 WeChat, 2 QQ, 3 Weibo). */
    private static final String[] PLATFORMS = {"", "wechat", "qq", "weibo"};

    protected String mThirdPartyPlat;

    protected BumpsImageView mImageViewAvatar;
    protected TextView mTextViewNickName;
    protected EditText mEditTextPhoneNumber;
    protected TextView mButtonNext;

    protected PhoneDelegate mDelegate = null;

    public static BindingPhoneFragment newInstance(String thirdPartyPlat) {
        return BindingPhoneFragment_.builder().mThirdPartyPlat(thirdPartyPlat).create();
    }

    protected void onNextClick() {
        // Needs an attached host and bound views: mDelegate is null outside the span from onAttach
        // to onDetach, and the views are set by the subclass.
        mDelegate.commitPhoneNumber(this, mEditTextPhoneNumber.getText().toString());
    }

    protected void afterTextChange(TextView textView, Editable editable) {
        // The changed view is ignored and only the phone field decides, so even a single space
        // enables Next.
        mButtonNext.setEnabled(!TextUtils.isEmpty(mEditTextPhoneNumber.getText()));
    }

    protected void init() {
        mButtonNext.setEnabled(false);
        refreshUserInfo();
    }

    /** Shows the third-party user as cached; the platform's profile may arrive later (AuthorizationEvent code 1). */
    public void refreshUserInfo() {
        // refreshUserInfo is public and may run before the views are bound or after they are
        // cleared, so it does nothing then.
        if (mTextViewNickName == null) {
            return;
        }
        String platform = platformName();
        AuthorizationCache cache = AuthorizationCache.getInstance();
        // For plat "2" the key is "nickname_qq"; a missing nickname shows as blank text.
        String nickname = cache.get("nickname_" + platform);
        mTextViewNickName.setText(nickname == null ? "" : nickname);
        // WeChat's avatar is cached under the key its login callback writes.
        String avatar = cache.get("wechat".equals(platform) ? "avatar_wehat" : "avatar_" + platform);
        if (!TextUtils.isEmpty(avatar)) {
            BumpsImageLoader.displayImage(avatar, mImageViewAvatar);
        } else {
            BumpsImageLoader.setResourceImage(mImageViewAvatar, R.drawable.image_default_avatar);
        }
    }

    private String platformName() {
        try {
            int plat = Integer.parseInt(mThirdPartyPlat);
            // Example: "2" gives "qq", while "0", "4", a non-number or null (parseInt throws
            // NumberFormatException for null) all fall outside the table.
            return plat > 0 && plat < PLATFORMS.length ? PLATFORMS[plat] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement PhoneDelegate fails here with ClassCastException.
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

    @Override
    public void onResume() {
        super.onResume();
        refreshTitleView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A fragment shown again after being hidden gets no new onResume, so the title is
            // refreshed here too.
            refreshTitleView();
        }
    }

    private void refreshTitleView() {
        // getString needs an attached context, and mDelegate is set only while attached.
        if (isAdded()) {
            mDelegate.showTitle(getString(R.string.binding_phone));
        }
    }

    public interface PhoneDelegate extends BaseDelegate {

        void commitPhoneNumber(BaseFragment fragment, String phoneNumber);
    }
}
