/*
 * Builds the group view through the AndroidAnnotations view-binding contract. Each constructor
 * registers this instance as a listener on its own notifier. onFinishInflate inflates
 * view_home_item_group into this frame once and notifies, and onViewChanged then looks up the item
 * container. Only after that does it call the parent's onFinishInflate, which needs the container
 * to add the cells.
 */
package com.jalsania.bumpstobabes.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeItemGroupView_ extends HomeItemGroupView
    implements HasViews,
    OnViewChangedListener {

  private boolean alreadyInflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public HomeItemGroupView_(Context context) {
    super(context);
    initViewChangedNotifier();
  }

  public HomeItemGroupView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViewChangedNotifier();
  }

  public HomeItemGroupView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViewChangedNotifier();
  }

  /**
   * For creating the view in code: calls onFinishInflate by hand, since the framework only calls
   * it after inflating from a layout.
   */
  public static HomeItemGroupView build(Context context) {
    HomeItemGroupView_ instance = new HomeItemGroupView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps the layout from being inflated a second time if onFinishInflate is reached
    // again.
    if (!alreadyInflated) {
      alreadyInflated = true;
      inflate(getContext(), R.layout.view_home_item_group, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initViewChangedNotifier() {
    // Makes this instance's notifier the current one just long enough to register, then restores
    // the previous one, so an outer view being set up at the same time keeps its own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs from notifyViewChanged above, before the parent's onFinishInflate uses itemContainer.
    itemContainer = (LinearLayout) hasViews.internalFindViewById(R.id.linearLayoutItemGroup);
  }

}
