/*
 * Binds HomeSiftFilterView to view_home_sift_filter. The constructors register this instance with
 * its own notifier, and onFinishInflate inflates the layout once and notifies. onViewChanged then
 * assigns the three labels and attaches click listeners, and the parent's onFinishInflate runs
 * after that. build creates an instance in code and triggers the inflation by hand, which the
 * framework otherwise does after XML inflation.
 */
package com.jalsania.bumpstobabes.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeSiftFilterView_ extends HomeSiftFilterView
    implements HasViews,
    OnViewChangedListener {

  private boolean alreadyInflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public HomeSiftFilterView_(Context context) {
    super(context);
    initViewChangedNotifier();
  }

  public HomeSiftFilterView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViewChangedNotifier();
  }

  public HomeSiftFilterView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViewChangedNotifier();
  }

  public static HomeSiftFilterView build(Context context) {
    HomeSiftFilterView_ instance = new HomeSiftFilterView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag prevents a second inflation of the layout into this view.
    if (!alreadyInflated) {
      alreadyInflated = true;
      inflate(getContext(), R.layout.view_home_sift_filter, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initViewChangedNotifier() {
    // Registers with this instance's notifier while keeping whichever notifier was current before.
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
    filterText = (TextView) hasViews.internalFindViewById(R.id.textViewFilter);
    recommendText = (TextView) hasViews.internalFindViewById(R.id.textViewRecommend);
    sortText = (TextView) hasViews.internalFindViewById(R.id.textViewSort);
    // The two frame views are looked up only to attach listeners and are not kept in fields.
    View view_frameLayoutRecommend = hasViews.internalFindViewById(R.id.frameLayoutRecommend);
    View view_frameLayoutSort = hasViews.internalFindViewById(R.id.frameLayoutSort);
    // frameLayoutRecommend gets HomeSiftFilterTitleClickListener, frameLayoutSort gets
    // HomeSiftFilterCategoryClickListener, and the filter label gets
    // HomeSiftFilterSortClickListener. Each listener is attached only if its view exists in the
    // layout.
    if (view_frameLayoutRecommend != null) {
      view_frameLayoutRecommend.setOnClickListener(new HomeSiftFilterTitleClickListener(this));
    }
    if (view_frameLayoutSort != null) {
      view_frameLayoutSort.setOnClickListener(new HomeSiftFilterCategoryClickListener(this));
    }
    if (filterText != null) {
      filterText.setOnClickListener(new HomeSiftFilterSortClickListener(this));
    }
  }

}
