package com.jalsania.bumpstobabes.user.babyroom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.infomation.NickNameEditFragment;
import com.jalsania.bumpstobabes.user.infomation.UserInfomationFragment;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.SexConfig;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.text.StringUtils;

import org.androidannotations.annotations.EActivity;

/**
 * The signed-in user's own information (route user_information): the rows of BabyInfoActivity's
 * modify mode for the user, each change saved at once through UserSession.updateUser.
 */
@EActivity
public class UserInfoActivity extends BaseActivity implements UserInfomationFragment.InfomationListener {

    protected TextView mTextViewTitle;
    protected TextView mTextViewTitleRight;

    protected UserInfomationFragment mInfomationFragment;
    protected NickNameEditFragment mNickNameFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = UserSession.getInstance().currentUser;
        mInfomationFragment = UserInfomationFragment.newInstance(false, user.avatarUrl, user.name, user.sex.id,
                user.birthday);
        mInfomationFragment.setIsForBaby(false);
        getSupportFragmentManager().beginTransaction().add(R.id.mLayoutInfomationFragment, mInfomationFragment, "INFO")
                .commitAllowingStateLoss();
    }

    protected void init() {
        mTextViewTitle.setText(R.string.user_info);
        mTextViewTitleRight.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BabyInfoActivity.REQUEST_CODE_IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            Bitmap avatar = BumpsImageLoader.loadBitmap(data.getStringExtra("EXTRA_OUT_PATH"));
            if (avatar != null) {
                requestShowLoadingDialog();
                BumpsImageLoader.uploadBitmap(avatar, new UserAvatarUploadCallback(this));
            }
        }
    }

    @Override
    public void onItemAvatarClick() {
        BTRouter.startActionForResult(this, "image_picker", BabyInfoActivity.REQUEST_CODE_IMAGE_PICKER);
    }

    @Override
    public void onItemNickNameClick() {
        mNickNameFragment = NickNameEditFragment.newInstance(UserSession.getInstance().currentUser.name);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mLayoutInfomationFragment, mNickNameFragment, "NICKNAME");
        transaction.hide(mInfomationFragment);
        transaction.addToBackStack("NICKNAME");
        transaction.commitAllowingStateLoss();
        mTextViewTitle.setText(R.string.nick_name_edit_title);
        mTextViewTitleRight.setText(R.string.nick_name_edit_title_right);
    }

    @Override
    public void tryChangeSex(int sexId) {
        User change = new User();
        change.sex = SexConfig.getSex(sexId);
        save(change);
    }

    @Override
    public void tryChangeBirthday(long birthday) {
        User change = new User();
        change.birthday = birthday;
        save(change);
    }

    /** The user's own rows have no delete button. */
    @Override
    public void onDeleteClick() {
    }

    void onAvatarUploaded(String url) {
        User change = new User();
        change.avatarUrl = url;
        save(change);
    }

    /** The title-right button saves the nickname being edited; a name of only whitespace is refused. */
    protected void onTitleRightClick() {
        if (mNickNameFragment == null) {
            return;
        }
        String name = mNickNameFragment.getCurrentNickName();
        if (StringUtils.isEmpty(StringUtils.removeWhitespace(name))) {
            ToastUtils.showToast(R.string.user_info_edit_nickname_empty);
            return;
        }
        User change = new User();
        change.name = name;
        save(change);
    }

    /** Sends the fields set on change; the others keep the current user's values. */
    private void save(User change) {
        requestShowLoadingDialog();
        UserSession.getInstance().updateUser(change, new UserInfoSaveCallback(this));
    }

    /** The saved user on the rows; a nickname editor that was open closes. */
    void onSaved() {
        User user = UserSession.getInstance().currentUser;
        mInfomationFragment.setNickName(user.name);
        mInfomationFragment.setAvatar(user.avatarUrl);
        mInfomationFragment.setSexId(user.sex.id);
        mInfomationFragment.setBirthday(user.birthday);
        if (mNickNameFragment != null) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mNickNameFragment != null) {
            mNickNameFragment = null;
            init();
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String pageName() {
        return "个人信息页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
