/*
 * Inflates the identity layout into RealNameView and fills its view fields. registerNotifier
 * attaches this view as a listener to its own OnViewChangedNotifier. onFinishInflate then inflates
 * the layout once and fires the notifier, which calls onViewChanged to look up each child by id
 * and show the order tip.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RealNameView_ extends RealNameView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against inflating the layout twice when onFinishInflate runs more than once.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public RealNameView_(Context context) {
    super(context);
    registerNotifier();
  }

  public RealNameView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerNotifier();
  }

  public RealNameView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    registerNotifier();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // The layout is inflated with this view as its parent, so the children become descendants
      // that findViewById can reach.
      inflate(getContext(), R.layout.item_settlement_identity, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void registerNotifier() {
    // The static current notifier is swapped in and restored around registration, so this listener
    // is attached only to this instance's notifier and the previous one is left as found.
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
    noRealNameText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewNoRealName));
    contentView = hasViews.internalFindViewById(R.id.mViewContent);
    moreIcon = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewMore));
    nameText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewName));
    numberText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewNumber));
    tipText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTip));
    containerView = hasViews.internalFindViewById(R.id.mViewContainer);
    // Runs last because showOrderTip writes to tipText, which is only assigned above.
    showOrderTip();
  }

}
