/*
 * Holds the second page's web content and lets a downward pull at the top of that page return to
 * the item page. Touches are intercepted when the parent class intercepts them, or when the web
 * view is at the top and the vertical velocity is above 10. While the finger moves, the root view
 * follows at half the finger's distance, and the tip text switches once the threshold is passed.
 * On release, a pull past the threshold or a downward fling asks the animation view for page 0,
 * and the root animates back to rest. The URL loads once, the first time the page is shown, until
 * resetLoaded.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.web.BTWebView;
import com.jalsania.common.utils.DensityUtils;
import com.jalsania.widgets.velocity.FlingVelocityTracker;


public class ItemDetailWebContainerView extends LinearLayout implements ItemDetailAnimationView.PageShownAware {

	/**
	 * This threshold is compared with the halved drag distance, so the finger has to travel twice
	 * this amount to trigger a return.
	 */
	private static final int PULL_THRESHOLD_PX = DensityUtils.dpToPx(60);
	private final float DRAG_RATIO = 0.5f;
	protected BTWebView webView;
	protected TextView tipView;
	private ItemDetailAnimationView animationView;
	protected View rootView;
	private FlingVelocityTracker velocityTracker;
	/**
	 * A sentinel until an ACTION_DOWN or an intercepted event records where the drag started.
	 */
	private int touchStartY = Integer.MIN_VALUE;
	
	private int tipTextRes = R.string.text_item_tip_pull_to_return_brief;
	
	public ItemDetailWebContainerView(Context context) {
		super(context);
	}

	public ItemDetailWebContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemDetailWebContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must run before any touch reaches this view, because both touch handlers use
	 * velocityTracker.
	 */
	protected void initWebView() {
		// Layout rule: the first child must hold exactly two children; the check throws
		// otherwise.
		if (((ViewGroup) getChildAt(0)).getChildCount() != 2) {
			throw new IllegalStateException("the web container's first child needs two children");
		}
		this.velocityTracker = FlingVelocityTracker.newInstance();
		webView.setSupportZoom(true);
	}
	
	
	
	private String url = null;
	private boolean loaded = false;
	
	public void resetLoaded() {
		loaded = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		this.velocityTracker.addMovement(ev);

		int scrollY = webView.getScrollY();
		Log.d("WebContainerView", "onInterceptTouchEvent mBTWebView.getScrollY=" + scrollY);
		this.velocityTracker.computeVelocity();
		Log.d("WebContainerView", "onInterceptTouchEvent mBTVelocityTracker=" + velocityTracker.getYVelocity());
		boolean isFling = false;
		if (scrollY <= 0) {
			velocityTracker.computeVelocity();
			Log.d("WebContainerView", "onInterceptTouchEvent v=" + velocityTracker.getYVelocity());
			if (velocityTracker.getYVelocity() > 10) {
				isFling = true;
			}
		}

		boolean intercepted = super.onInterceptTouchEvent(ev) || isFling;
		Log.d("WebContainerView", "onInterceptTouchEvent intercepted=" + intercepted);
		if (intercepted) {
			touchStartY = (int) ev.getY();
		}
		return intercepted;
	}

	/**
	 * Always returns true, so the later MOVE and UP events of the gesture keep coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// Clears samples from earlier gestures, then adds the DOWN event back as the first
			// sample.
			velocityTracker.reset();
			velocityTracker.addMovement(event);
			touchStartY = (int) event.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			handleTouchMove(event);

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handleTouchUp(event);
			
			velocityTracker.reset();
			break;
		}

		return true;
	}
	
	protected void onAnimationReset() {
		if (animationView != null) {
			animationView.reset();
		}
	}

	/**
	 * Example with a 120 px threshold: a 300 px finger travel gives a totalDy of 150 and returns
	 * to page 0. A 200 px travel gives 100, which returns only if the tracker reports a downward
	 * fling.
	 */
	private void handleTouchUp(MotionEvent event) {
		int totalDy = (int) ((event.getY() - touchStartY) * DRAG_RATIO);
		if (totalDy > PULL_THRESHOLD_PX) {
			notifyAnimationFinished();
		} else {
			velocityTracker.computeVelocity();
			if (velocityTracker.isFlingDown()) {
				notifyAnimationFinished();
			}
		}

		animateBack(totalDy);
	}

	/**
	 * Runs on every release. A negative totalDy is clamped to 0, so an upward drag animates
	 * nothing visible; otherwise the root scrolls from -totalDy back to 0 over 100 ms.
	 */
	private void animateBack(int totalDy) {
		if (totalDy < 0) {
			totalDy = 0;
		}
		ObjectAnimator animator = ObjectAnimator.ofInt(rootView, "scrollY", -totalDy, 0);
		animator.setDuration(100);
		animator.start();
	}

	private void notifyAnimationFinished() {
		if (animationView != null) {
			Log.d("WebContainerView", "onTouchEventFinished mItemDetailAnimationView=" + animationView);
			animationView.showFirstPage();
		}
	}
	
	/**
	 * Upward drags clamp to 0, so the root only ever shifts down, by a negative scrollY.
	 */
	private void handleTouchMove(MotionEvent event) {
		int totalDy = (int) ((event.getY() - touchStartY) * DRAG_RATIO);
		if (totalDy < 0) {
			totalDy = 0;
		}
		
		updateTipText(totalDy);
		rootView.setScrollY(-totalDy);
	}

	/**
	 * tipTextRes caches the current text, so setText runs only when the threshold is crossed, not
	 * on every move.
	 */
	private void updateTipText(int totalDy) {
		int newTipTextRes;
		if (totalDy < PULL_THRESHOLD_PX) {
			newTipTextRes = R.string.text_item_tip_pull_to_return_brief;
		} else {
			newTipTextRes = R.string.text_item_tip_release_to_return_brief;
		}
		
		if (newTipTextRes != tipTextRes) {
			tipTextRes = newTipTextRes;
			tipView.setText(newTipTextRes);
		}
	}

	public void setItemDetailAnimationView(ItemDetailAnimationView animationView) {
		this.animationView = animationView;
	}

	public BTWebView getBTWebView() {
		return webView;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The load happens only the first time the page is shown after construction or resetLoaded,
	 * using whatever setUrl stored last.
	 */
	@Override
	public void onPageShown() {
		if(!loaded){
			loaded = true;
			webView.loadUrl(url);
		}
	}
}
