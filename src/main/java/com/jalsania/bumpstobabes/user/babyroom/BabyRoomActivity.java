/*
 * Shows the user's babies as swipeable cards in a ViewPager, with BabyListPresenter loading the
 * list and answering through fillData or onFirstNetWorkFail. The add button opens the baby_info
 * route in add mode, or the login route for a guest, and tapping a card opens that baby in modify
 * mode. When an add returns RESULT_OK with MODE_ADD, a flag is set so the next onResume redraws
 * the list and moves to the last card.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import de.greenrobot.event.EventBus;

public class BabyRoomActivity extends BaseActivity
    implements BabyRoomPagerAdapter.OnItemClickListener, BabyListPresenter.BabyListView {

  private static final int REQUEST_CODE_ADD = 8;

  protected View mLayoutNetError;
  protected View mLayoutNoContent;
  protected TextView mTextViewTitle;
  protected TextView mTextViewAdd;
  protected ViewPager mViewPager;

  protected BabyRoomPagerAdapter mBabyRoomPagerAdapter;

  protected BabyListPresenter mPresenter;
  /**
   * Set by a successful add in onActivityResult and cleared only once the pager has actually moved
   * to the last card.
   */
  private boolean mNeedSetBabyPostion;

  public void init() {
    mTextViewTitle.setText(R.string.baby_record);
    mTextViewAdd.setText(R.string.baby_room_add);
    mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen
        .baby_room_page_margin));
    // All three content views start hidden; fillData or onFirstNetWorkFail shows the right one
    // once the load answers.
    mViewPager.setVisibility(View.GONE);
    mLayoutNetError.setVisibility(View.GONE);
    mLayoutNoContent.setVisibility(View.GONE);

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        NBSEventTraceEngine.onPageSelectedEnter(i, this);
        Analytics.onEvent(BabyRoomActivity.this, "17016");
        NBSEventTraceEngine.onPageSelectedExit();
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    mPresenter.loadBabies();
  }

  protected void onAddClick() {
    if (!UserSession.getInstance().isLoggedIn()) {
      BTRouter.startAction(this, "login");
    } else {
      Bundle bundle = new Bundle();
      bundle.putInt(BabyInfoActivity.MODE_KEY, BabyInfoActivity.MODE_ADD);
      BTRouter.startActionForResult(this, "baby_info", REQUEST_CODE_ADD, bundle);
      Analytics.onEvent(this, "17015");
    }
  }

  protected void reload() {
    mPresenter.loadBabies();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new BabyListPresenter(this);
    // The list reloads on LoginEvent once a guest signs in from here.
    EventBus.getDefault().register(this);
  }

  public void onEvent(UserSession.LoginEvent loginEvent) {
    mPresenter.loadBabies();
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
    mPresenter = null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    fillData(mPresenter.getBabies());
    // Assumes the new baby is last: with three babies this asks for page 2. On return onResume
    // runs after onActivityResult, so the flag set there is used here.
    setBabyPositionIfNeed(mPresenter.getBabies().size() - 1);
  }

  @Override
  public void onItemClick(int position) {
    Bundle bundle = new Bundle();
    Baby baby = mPresenter.getBabies().get(position);
    // A null entry opens nothing.
    if (baby != null) {
      bundle.putInt(BabyInfoActivity.MODE_KEY, BabyInfoActivity.MODE_MODIFY);
      bundle.putParcelable(BabyInfoActivity.BABY_KEY, baby);
      BTRouter.startAction(this, "baby_info", bundle);
    }
  }

  @Override
  public void fillData(List<Baby> babies) {
    if (babies != null && babies.size() > 0) {
      mLayoutNoContent.setVisibility(View.GONE);
      mLayoutNetError.setVisibility(View.GONE);

      mTextViewAdd.setVisibility(View.VISIBLE);
      mViewPager.setVisibility(View.VISIBLE);

      // The adapter is built once with the list it is first given; later calls only notify it, and
      // its POSITION_NONE answer makes every page rebuild.
      if (mBabyRoomPagerAdapter == null) {
        mBabyRoomPagerAdapter = new BabyRoomPagerAdapter(
            getSupportFragmentManager(), babies);
        mBabyRoomPagerAdapter.setOnItemClickListener(this);
        mViewPager.setAdapter(mBabyRoomPagerAdapter);
      }
      mBabyRoomPagerAdapter.notifyDataSetChanged();
    } else {
      // A null or empty list shows the empty layout and hides the add link along with the pager.
      mLayoutNoContent.setVisibility(View.VISIBLE);
      mLayoutNetError.setVisibility(View.GONE);

      mTextViewAdd.setVisibility(View.GONE);
      mViewPager.setVisibility(View.GONE);
    }
  }

  @Override
  public void onFirstNetWorkFail() {
    mLayoutNetError.setVisibility(View.VISIBLE);
    mLayoutNoContent.setVisibility(View.GONE);

    mViewPager.setVisibility(View.GONE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an add result whose mode extra is MODE_ADD marks the pager to move; other results are
    // ignored.
    if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK
        && data.getIntExtra(BabyInfoActivity.MODE_KEY, 0) == BabyInfoActivity.MODE_ADD) {
      mNeedSetBabyPostion = true;
    }
  }

  private void setBabyPositionIfNeed(int position) {
    if (mNeedSetBabyPostion) {
      int itemCount = mBabyRoomPagerAdapter.getCount();
      // An out-of-range position, such as -1 for an empty list, leaves the flag set so a later
      // resume can try again.
      if (position >= 0 && position < itemCount) {
        mViewPager.setCurrentItem(position);
        mNeedSetBabyPostion = false;
      }
    }
  }

  @Override
  public String pageName() {
    return "宝宝档案";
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
