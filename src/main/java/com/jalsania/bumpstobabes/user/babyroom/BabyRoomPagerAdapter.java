/*
 * Supplies one BabyRoomFragment per Baby to a ViewPager and ties each card to its position, so
 * that card taps reach OnItemClickListener. It holds the list reference it was given.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalsania.bumpstobabes.entity.net.baby.Baby;

import java.util.List;

public class BabyRoomPagerAdapter extends FragmentStatePagerAdapter {

  protected List<Baby> mBabies;
  protected OnItemClickListener mOnItemClickListener;

  public BabyRoomPagerAdapter(FragmentManager fm, List<Baby> headerBabies) {
    super(fm);
    mBabies = headerBabies;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  @Override
  public Fragment getItem(int position) {
    BabyRoomFragment babyRoomFragment = BabyRoomFragment.newInstance();
    babyRoomFragment.setBaby(mBabies.get(position));
    // Each card gets a callback built from this adapter and its position.
    babyRoomFragment.setOnClickListener(new BabyRoomItemClickCallback(this, position));
    return babyRoomFragment;
  }

  @Override
  public int getCount() {
    // A null list gives zero pages.
    return mBabies == null ? 0 : mBabies.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
    // changed or added babies show.
    return POSITION_NONE;
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
