/*
 * Binds KnowledgeSiftFilterView to view_knowledge_sift_filter, using the AndroidAnnotations
 * pattern of the other views. Each constructor registers this instance with its own notifier, and
 * onFinishInflate inflates the layout once and notifies. onViewChanged then assigns the three
 * labels and attaches click listeners, and the parent's onFinishInflate runs after that. build
 * creates an instance in code and performs the inflation step the framework would otherwise
 * trigger.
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

public final class KnowledgeSiftFilterView_ extends KnowledgeSiftFilterView
    implements HasViews,
    OnViewChangedListener {

  private boolean alreadyInflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public KnowledgeSiftFilterView_(Context context) {
    super(context);
    initViewChangedNotifier();
  }

  public KnowledgeSiftFilterView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViewChangedNotifier();
  }

  public KnowledgeSiftFilterView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViewChangedNotifier();
  }

  public static KnowledgeSiftFilterView build(Context context) {
    KnowledgeSiftFilterView_ instance = new KnowledgeSiftFilterView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // Skips inflation on any later call so the layout is not added twice.
    if (!alreadyInflated) {
      alreadyInflated = true;
      inflate(getContext(), R.layout.view_knowledge_sift_filter, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initViewChangedNotifier() {
    // This instance's notifier is current only during registration, and the previous one is put
    // back afterwards.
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
    categoryText = (TextView) hasViews.internalFindViewById(R.id.textViewCategory);
    sortText = (TextView) hasViews.internalFindViewById(R.id.textViewSort);
    // The frames are looked up only to attach listeners.
    View view_frameLayoutCategory = hasViews.internalFindViewById(R.id.frameLayoutCategory);
    View view_frameLayoutSort = hasViews.internalFindViewById(R.id.frameLayoutSort);
    // frameLayoutCategory gets KnowledgeSiftFilterTitleClickListener, frameLayoutSort gets
    // KnowledgeSiftFilterCategoryClickListener, and the filter label gets
    // KnowledgeSiftFilterSortClickListener. Each listener is attached only if its view is in the
    // layout.
    if (view_frameLayoutCategory != null) {
      view_frameLayoutCategory.setOnClickListener(new KnowledgeSiftFilterTitleClickListener(this));
    }
    if (view_frameLayoutSort != null) {
      view_frameLayoutSort.setOnClickListener(new KnowledgeSiftFilterCategoryClickListener(this));
    }
    if (filterText != null) {
      filterText.setOnClickListener(new KnowledgeSiftFilterSortClickListener(this));
    }
  }

}
