/*
 * Binds BabyRoomFragment's views through AndroidAnnotations' OnViewChangedNotifier. During
 * onCreate it installs its own notifier so that init_ registers the fragment on it. Once the view
 * is inflated and onViewCreated fires, the notifier calls onViewChanged, which looks up each view
 * and then runs init. onDestroyView drops the view references, and the builder creates the
 * fragment with arguments.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BabyRoomFragment_ extends BabyRoomFragment
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  public static BabyRoomFragment_.BabyRoomFragmentBuilder builder() {
    return new BabyRoomFragment_.BabyRoomFragmentBuilder();
  }

  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored afterwards, so the registration in init_ lands only on
    // this fragment's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    this.init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Falls back to inflating fragment_baby_room when the superclass supplies no view.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if(this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fragment_baby_room, container, false);
    }

    return this.contentView_;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged now that contentView_ is set, so the lookups find the views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, when no content view is held.
    return this.contentView_ == null?null:this.contentView_.findViewById(id);
  }

  public void onViewChanged(HasViews hasViews) {
    this.mImageViewAvatar = (BumpsImageView)hasViews.internalFindViewById(R.id.mImageViewAvatar);
    this.mName = (TextView)hasViews.internalFindViewById(R.id.mName);
    this.mAge = (TextView)hasViews.internalFindViewById(R.id.mAge);
    this.mBirthday = (TextView)hasViews.internalFindViewById(R.id.mBirthday);
    this.mLayoutMain = (LinearLayout)hasViews.internalFindViewById(R.id.mLayoutMain);
    this.mImageViewSex = (ImageView)hasViews.internalFindViewById(R.id.mImageViewSex);
    // init runs only after all six views are assigned, since it writes into them.
    this.init();
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the fragment holds no views between onDestroyView and the next onCreateView.
    this.contentView_ = null;
    this.mImageViewAvatar = null;
    this.mName = null;
    this.mAge = null;
    this.mBirthday = null;
    this.mLayoutMain = null;
    this.mImageViewSex = null;
  }

  public static class BabyRoomFragmentBuilder extends FragmentBuilder {
    public BabyRoomFragmentBuilder() {
    }

    @Override
    public Object build() {
      return this.create();
    }

    public BabyRoomFragment create() {
      BabyRoomFragment_ fragment_ = new BabyRoomFragment_();
      // The builder's collected arguments become the fragment's arguments.
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
