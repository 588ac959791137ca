/*
 * onCreate installs its own notifier while init_ registers the activity, so the setContentView
 * override can notify it and onViewChanged runs once the layout is set. onViewChanged fills the
 * base class's view fields, attaches one listener object per clickable view through click, and
 * then calls init. refreshItemInfoView is overridden to post the base implementation to the main
 * thread through InfoUpdateRunnable, which calls back into onItemInfoUpdate.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.detail.item.view.DetailPagerIndicator;
import com.jalsania.bumpstobabes.detail.item.view.ItemDetailAnimationView;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDetailInfo;
import com.jalsania.widgets.ScrollSwitchableViewPager;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ItemDetailActivity with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): the pages and their indicator, the bottom commands, the tips
 * and the mask, then init, which loads the item of the "itemId" extra; its @UiThread
 * refreshItemInfoView is posted to the main thread.
 */
public final class ItemDetailActivity_ extends ItemDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in while init_ registers the listener, then the
        // previous one is restored, so the registration lands only on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but the override below still notifies
        // onViewChangedNotifier_, which holds this activity, so onViewChanged runs within this
        // call.
        setContentView(R.layout.activity_item_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so every lookup in onViewChanged can find
        // its view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return lets callers take the view as any View subtype without a cast; a
        // mismatched type fails with ClassCastException at the assignment.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, since these assignments are not
        // checked.
        mImageViewAnimator = hasViews.<BumpsImageView>internalFindViewById(R.id.mImageViewAnimator);
        mTextViewCart = hasViews.<TextView>internalFindViewById(R.id.mTextViewCart);
        mTextViewCartNumber = hasViews.<TextView>internalFindViewById(R.id.mTextViewCartNumber);
        mTextViewTel = hasViews.<TextView>internalFindViewById(R.id.mTextViewTel);
        mTextViewAddToCart = hasViews.<TextView>internalFindViewById(R.id.mTextViewAddToCart);
        mTextViewBuyNow = hasViews.<TextView>internalFindViewById(R.id.mTextViewBuyNow);
        mViewMask = hasViews.internalFindViewById(R.id.mViewMask);
        mScrollSwitchableViewPager = hasViews.<ScrollSwitchableViewPager>internalFindViewById(R.id.mScrollSwitchableViewPager);
        mIndicator = hasViews.<DetailPagerIndicator>internalFindViewById(R.id.mIndicator);
        mViewRoot = hasViews.internalFindViewById(R.id.mViewRoot);
        mImageViewCollect = hasViews.<ImageView>internalFindViewById(R.id.mImageViewCollect);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mViewBottomCommands = hasViews.internalFindViewById(R.id.mViewBottomCommands);
        mLayoutNoOnSaleTip = hasViews.internalFindViewById(R.id.mLayoutNoOnSaleTip);
        mLayoutArriveAlert = hasViews.internalFindViewById(R.id.mLayoutArriveAlert);
        mLayoutArriveAlertTip = hasViews.internalFindViewById(R.id.mLayoutArriveAlertTip);
        mHeadItemDetailAnimationView = hasViews.<ItemDetailAnimationView>internalFindViewById(R.id.mHeadItemDetailAnimationView);
        mImageViewShare = hasViews.internalFindViewById(R.id.mImageViewShare);
        click(hasViews, R.id.mImageViewBack, new BackClickListener(this));
        click(hasViews, R.id.mImageViewShare, new ShareClickListener(this));
        click(hasViews, R.id.mTextViewAddToCart, new AddToCartClickListener(this));
        click(hasViews, R.id.mTextViewBuyNow, new BuyNowClickListener(this));
        click(hasViews, R.id.mTextViewCart, new ShopCartClickListener(this));
        click(hasViews, R.id.mTextViewTel, new TelClickListener(this));
        click(hasViews, R.id.mImageViewCollect, new CollectClickListener(this));
        click(hasViews, R.id.mImageViewBrowseHistory, new BrowseHistoryClickListener(this));
        click(hasViews, R.id.mImageViewNoOnSaleTipClose, new NoOnSaleTipCloseClickListener(this));
        click(hasViews, R.id.mImageViewArriveAlertTipClose, new ArriveAlertTipCloseClickListener(this));
        click(hasViews, R.id.mLayoutArriveAlert, new ItemArriveAlertClickListener(this));
        click(hasViews, R.id.mViewNetError, new NetErrorClickListener(this));
        // Last, because init fills the pages and loads the item.
        init();
    }

    /**
     * Skips views the layout lacks, so a missing id gives no NullPointerException, only no
     * listener.
     */
    private static void click(HasViews hasViews, int id, View.OnClickListener listener) {
        View view = hasViews.internalFindViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void refreshItemInfoView(ItemDetailInfo itemDetailInfo) {
        // The update is handed to the main thread with no delay, so a background caller can
        // deliver the item.
        UiThreadExecutor.runTask("", new InfoUpdateRunnable(this, itemDetailInfo), 0L);
    }

    /** The base refreshItemInfoView, which InfoUpdateRunnable runs on the main thread. */
    void onItemInfoUpdate(ItemDetailInfo itemDetailInfo) {
        // Calls the base method directly; calling this.refreshItemInfoView here would post the
        // task again and never reach it.
        super.refreshItemInfoView(itemDetailInfo);
    }
}
