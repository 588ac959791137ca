/*
 * Edits one baby's nickname, birthday, sex and avatar, either building a new baby (MODE_ADD) or
 * changing an existing one (MODE_MODIFY). BabyEditPresenter holds the Baby and does saves, uploads
 * and deletes, then answers through BabyEditListener callbacks. UserInfomationFragment shows the
 * fields and reports taps back through InfomationListener. The nickname tap stacks a
 * NickNameEditFragment over it, and mCurrentFragment tracks which one is on screen so the title
 * bar and back key can act on it. In add mode each change is only written into the presenter's
 * Baby and saved once the title-right button passes validation, while in modify mode each change
 * is saved at once.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.infomation.NickNameEditFragment;
import com.jalsania.bumpstobabes.user.infomation.UserInfomationFragment;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.utils.SexConfig;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.text.StringUtils;

public class BabyInfoActivity extends BaseActivity implements
    BabyEditPresenter.BabyEditListener, UserInfomationFragment.InfomationListener {

  /**
   * Request code for the picker started in onItemAvatarClick and matched in onActivityResult.
   */
  public static final int REQUEST_CODE_IMAGE_PICKER = 1;
  /**
   * MODE_KEY carries MODE_ADD or MODE_MODIFY in, and on a successful add carries the presenter's
   * reported mode back in the result; BABY_KEY carries the Baby parcel to edit.
   */
  public static final String MODE_KEY = "Mode";
  public static final String BABY_KEY = "Baby";
  /**
   * Only these two mode values pass the check in onCreate.
   */
  public static final int MODE_ADD = 1;
  public static final int MODE_MODIFY = 2;

  protected TextView mTextViewTitle;
  protected TextView mTextViewTitleRight;

  protected int mMode;
  protected String mModeStr;
  protected BabyEditPresenter mPresenter;
  /**
   * Set by any field change, avatar upload or accepted nickname; in add mode it decides whether
   * back asks before discarding.
   */
  private boolean mIsEdited;

  /**
   * Either mInfomationFragment or the nickname editor stacked on it; the title-right click and
   * commit handling branch on its type.
   */
  protected BaseFragment mCurrentFragment;
  protected UserInfomationFragment mInfomationFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing Mode extra reads as 0, which is below MODE_ADD, so such an intent makes onCreate
    // throw.
    mMode = getIntent().getIntExtra(MODE_KEY, 0);
    if (mMode < MODE_ADD || mMode > MODE_MODIFY) {
      throw new IllegalArgumentException("BabyInfoActivity非法的模式!");
    }
    Baby babyKey = getIntent().getParcelableExtra(BABY_KEY);
    // The presenter must exist before initFragment, which reads its Baby to seed the info
    // fragment.
    mPresenter = new BabyEditPresenter(this, babyKey);
    mPresenter.setMode(mMode);
    initFragment();
    mIsEdited = false;
  }

  @Override
  protected void onDestroy() {
    mPresenter = null;
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful picker result with data is used; if the path in EXTRA_OUT_PATH cannot be
    // decoded to a bitmap, nothing is uploaded.
    if (requestCode == REQUEST_CODE_IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
      String headPicPath = data.getStringExtra("EXTRA_OUT_PATH");
      Bitmap headPicBitmap = BumpsImageLoader.loadBitmap(headPicPath);
      if (headPicBitmap != null) {
        mPresenter.uploadAvatar(headPicBitmap);
      }
    }
  }

  @Override
  public void onItemAvatarClick() {
    BTRouter.startActionForResult(this, "image_picker", REQUEST_CODE_IMAGE_PICKER);
  }

  @Override
  public void onItemNickNameClick() {
    String babyName = mPresenter.getBaby().name;
    // A baby with no name yet opens the editor prefilled with the generic baby string.
    babyName = babyName == null ? getString(R.string.baby) : babyName;
    NickNameEditFragment nickNameEditFragment = NickNameEditFragment.newInstance(babyName);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    // The editor is added under tag NICKNAME while the info fragment is only hidden, so popping
    // the back stack brings it back; initFragment finds the editor by this tag after recreation.
    transaction.add(R.id.mLayoutInfomationFragment, nickNameEditFragment, "NICKNAME");
    transaction.hide(mCurrentFragment);
    transaction.show(nickNameEditFragment);
    transaction.addToBackStack("NICKNAME");
    transaction.commitAllowingStateLoss();
    mCurrentFragment = nickNameEditFragment;
    mTextViewTitle.setText(R.string.nick_name_edit_title);
    mTextViewTitleRight.setText(R.string.nick_name_edit_title_right);
    // Enabled because modify mode disables this button on the info screen, and here it serves as
    // the editor's confirm.
    mTextViewTitleRight.setEnabled(true);
  }

  @Override
  public void tryChangeSex(int sexId) {
    mIsEdited = true;
    // Add mode only stages the value on the presenter's Baby and refreshes the fields; modify mode
    // sets it and saves straight away. Birthday and avatar follow the same split.
    if (mMode == MODE_ADD) {
      mPresenter.getBaby().sexId = sexId;
      updateView();
    } else {
      mPresenter.setSexId(sexId);
      mPresenter.save();
    }
  }

  @Override
  public void tryChangeBirthday(long birthday) {
    mIsEdited = true;
    if (mMode == MODE_ADD) {
      mPresenter.getBaby().birthday = birthday;
      updateView();
    } else {
      mPresenter.setBirthday(birthday);
      mPresenter.save();
    }
  }

  @Override
  public void onDeleteClick() {
    BTDialog btDialog = new BTDialog(this);
    btDialog.setContent(getString(R.string.delete_baby));
    btDialog.addButton(R.string.cancel, 0, new CancelDeleteListener(this));
    btDialog.addButton(R.string.confirm2, 1,
        new ConfirmDeleteListener(this));
    btDialog.show();
  }

  @Override
  public void onCommitSuccess(int mode) {
    // In add mode a commit means the new baby was saved, so the result carries the mode back and
    // the screen closes; BabyRoomActivity moves to the last card when it reads MODE_ADD. In modify
    // mode the fields refresh and a save started from the nickname editor closes that editor.
    if (mMode == MODE_ADD) {
      setResult(RESULT_OK, getIntent().putExtra(MODE_KEY, mode));
      finish();
    } else {
      updateView();
      if (mCurrentFragment instanceof NickNameEditFragment) {
        backToInfo();
      }
    }
  }

  @Override
  public void onDeleteSuccess() {
    finish();
  }

  @Override
  public void onUploadImageSuccess(String imageUrl) {
    mIsEdited = true;
    if (mMode == MODE_ADD) {
      mPresenter.getBaby().avatarUrl = imageUrl;
      updateView();
    } else {
      mPresenter.setAvatarUrl(imageUrl);
      mPresenter.save();
    }
  }

  /**
   * In the nickname editor this confirms the name; on the info screen it submits only in add mode
   * and does nothing in modify mode.
   */
  protected void onTitleRightClick() {
    if (!(mCurrentFragment instanceof NickNameEditFragment)) {
      if (mMode == MODE_ADD) {
        onAddBabyConfirm();
        return;
      } else {
        return;
      }
    } else {
      onNickNameEditConfirm();
    }
  }

  protected void onAddBabyConfirm() {
    // Checks run in order and only the first gap is toasted: a named baby with no birthday shows
    // the birthday prompt without checking sex. A birthday still at Integer.MIN_VALUE, or a sexId
    // SexConfig cannot map, counts as not chosen.
    if (StringUtils.isEmpty(mPresenter.getBaby().name)) {
      ToastUtils.showToast(R.string.please_edit_nickname);
    } else if (mPresenter.getBaby().birthday == Integer.MIN_VALUE) {
      ToastUtils.showToast(R.string.please_choose_birthday);
    } else if (SexConfig.getSex(mPresenter.getBaby().sexId) == null) {
      ToastUtils.showToast(R.string.please_choose_sex);
    } else {
      mPresenter.save();
    }
  }

  protected void onNickNameEditConfirm() {
    String newNickName = ((NickNameEditFragment) mCurrentFragment).getCurrentNickName();
    // Whitespace is removed only for the emptiness test, so "  " is rejected while " Ann " is kept
    // as typed.
    if (StringUtils.isEmpty(StringUtils.removeWhitespace(newNickName))) {
      ToastUtils.showToast(R.string.user_info_edit_nickname_empty);
      return;
    } else {
      mIsEdited = true;
      // Add mode closes the editor at once; modify mode leaves it open until onCommitSuccess
      // closes it after the save succeeds.
      if (mMode == MODE_ADD) {
        mPresenter.getBaby().name = newNickName;
        backToInfo();
        updateView();
        return;
      } else {
        mPresenter.setName(newNickName);
        mPresenter.save();
      }
    }
  }

  protected void init() {
    // A restored nickname editor keeps its own titles.
    if (mCurrentFragment instanceof NickNameEditFragment) {
      mTextViewTitle.setText(R.string.nick_name_edit_title);
      mTextViewTitleRight.setText(R.string.nick_name_edit_title_right);
      return;
    }
    // Modify mode blanks and disables the right button because every change saves itself; add mode
    // labels it finish.
    mTextViewTitle.setText(R.string.baby_info);
    if (mMode != MODE_ADD) {
      mTextViewTitleRight.setText("");
      mTextViewTitleRight.setEnabled(false);
    } else {
      mTextViewTitleRight.setText(R.string.finish);
    }
  }

  /**
   * Copies name, birthday, sex and avatar from the presenter's Baby into the info fragment after
   * each staged change or modify save.
   */
  public void updateView() {
    mInfomationFragment.setNickName(mPresenter.getBaby().name);
    mInfomationFragment.setBirthday(mPresenter.getBaby().birthday);
    mInfomationFragment.setSexId(mPresenter.getBaby().sexId);
    mInfomationFragment.setAvatar(mPresenter.getBaby().avatarUrl);
  }

  @Override
  public String pageName() {
    return "宝宝信息页";
  }

  @Override
  public String pageParams() {
    return null;
  }

  @Override
  public String defaultParamsAsFromPage() {
    return null;
  }

  /**
   * Restores the info titles, pops the nickname editor and makes the info fragment current again.
   */
  private void backToInfo() {
    mTextViewTitle.setText(R.string.baby_info);
    if (mMode != MODE_ADD) {
      mTextViewTitleRight.setText("");
    } else {
      mTextViewTitleRight.setText(R.string.finish);
    }
    getSupportFragmentManager().popBackStack();
    mCurrentFragment = mInfomationFragment;
  }

  private void initFragment() {
    // After recreation the fragment manager still holds the fragments, so they are found by tag
    // rather than added twice; a surviving NICKNAME editor becomes current so the title-right
    // click still confirms the name.
    UserInfomationFragment restored =
        (UserInfomationFragment) getSupportFragmentManager().findFragmentByTag("INFO");
    if (restored != null) {
      restored.setIsForBaby(true);
      NickNameEditFragment nickName =
          (NickNameEditFragment) getSupportFragmentManager().findFragmentByTag("NICKNAME");
      mInfomationFragment = restored;
      mCurrentFragment = nickName != null ? nickName : restored;
      return;
    }
    Baby baby = mPresenter.getBaby();
    // The first argument is true only in MODE_MODIFY, whose value is 2.
    UserInfomationFragment infomationFragment = UserInfomationFragment.newInstance(mMode == 2,
            baby.avatarUrl,
        baby.name, baby.sexId, baby.birthday);
    infomationFragment.setIsForBaby(true);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.add(R.id.mLayoutInfomationFragment, infomationFragment, "INFO");
    transaction.show(infomationFragment);
    transaction.commitAllowingStateLoss();
    mInfomationFragment = infomationFragment;
    mCurrentFragment = infomationFragment;
  }

  @Override
  public void onBackPressed() {
    // With the nickname editor stacked, back goes through backToInfo so titles and
    // mCurrentFragment reset along with the pop.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      backToInfo();
    } else {
      // Only an add-mode screen with edits asks before leaving; modify mode has already saved each
      // change.
      if (mMode == MODE_ADD && mIsEdited) {
        BTDialog btDialog = new BTDialog(this);
        btDialog.setContent("确认要放弃编辑吗？");
        btDialog.addButton("取消", 0, new CancelDiscardListener(this));
        btDialog.addButton("确认", 1, new ConfirmDiscardListener(this));
        btDialog.show();
      } else {
        super.onBackPressed();
      }
    }
  }

  // Runs the default back handling, bypassing the discard confirmation above.
  void superOnBackPressed() {
    super.onBackPressed();
  }
}
