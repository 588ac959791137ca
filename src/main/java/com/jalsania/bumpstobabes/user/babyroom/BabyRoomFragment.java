/*
 * One baby card in the baby room pager: it shows the Baby given through setBaby and forwards taps
 * on its main layout to an OnBabyClickListener. newInstance returns BabyRoomFragment_, which binds
 * the views and then calls init, so setBaby must come before the view is created.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 宝宝档案ITEM
 */
public class BabyRoomFragment extends BaseFragment implements View.OnClickListener {

  protected BumpsImageView mImageViewAvatar;
  protected TextView mName;
  protected TextView mAge;
  protected TextView mBirthday;
  protected LinearLayout mLayoutMain;
  ImageView mImageViewSex;

  protected Baby mBaby;
  protected OnBabyClickListener mOnClickListener;

  public BabyRoomFragment() {

  }

  public static BabyRoomFragment newInstance() {
    // Returns the subclass so that view binding and the init call happen.
    return new BabyRoomFragment_();
  }

  public void init() {
    if (mBaby != null) {
      mName.setText(mBaby.name);
      mAge.setText(mBaby.age);
      mBirthday.setText(mBaby.birthdayStr);
      // An empty avatar URL skips loading and keeps the image from the layout.
      if (!TextUtils.isEmpty(mBaby.avatarUrl)) {
        BumpsImageLoader.displayImage(mBaby.avatarUrl, mImageViewAvatar);
      }
      // sexId 1 shows the boy image and 2 the girl image; any other value leaves the sex image as
      // laid out.
      if (mBaby.sexId == 1) {
        mImageViewSex.setImageResource(R.drawable.image_baby_boy);
      } else if (mBaby.sexId == 2) {
        mImageViewSex.setImageResource(R.drawable.image_baby_girl);
      }
    }

    mLayoutMain.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The listener must be set before a tap; the pager adapter sets it on every card it creates.
    mOnClickListener.onBabyClick(BabyRoomFragment.this);
    NBSEventTraceEngine.onClickEventExit();
  }

  public void setOnClickListener(OnBabyClickListener onClickListener) {
    mOnClickListener = onClickListener;
  }

  public void setBaby(Baby baby) {
    mBaby = baby;
  }

  public interface OnBabyClickListener {
    void onBabyClick(BabyRoomFragment babyRoomFragment);
  }
}
