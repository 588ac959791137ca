/*
 * Shows the browse-history screen as a panel that slides in from the right. It slides out on
 * finish, a right swipe or a background tap. After views are injected, afterViewInject creates the
 * presenter, the list and the swipe detector and starts a refresh. The presenter then calls back
 * through the BrowseHistoryView methods, which switch between the list, empty and error views.
 * Scrolling near the end asks the presenter for the next page without a dialog, and each result
 * re-arms the scroll listener.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.utils.SwipeGestureDetector;
import com.jalsania.bumpstobabes.widgets.AnimationEndAdapter;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

import java.util.List;

import org.androidannotations.annotations.UiThread;

public class ItemBrowseHistoryActivity extends BaseActivity implements BrowseHistoryView {

    protected View mLayoutMain;
    protected View mViewMask;
    protected View mViewNetError;
    protected RecyclerView mRecyclerView;
    protected ViewStub mViewStubEmpty;

    /**
     * Guards open against starting the screen twice; it is set in open and cleared 2000 ms after
     * onCreate.
     */
    static boolean sOpening = false;

    private BrowseHistoryAdapter mAdapter;
    private SwipeGestureDetector mGestureDetector;

    private SwipeGestureDetector.OnSwipeListener mGestureListener = new SwipeGestureDetector.OnSwipeListener() {
        @Override
        public void onSwipe(SwipeGestureDetector.SwipeDirection direction) {
            switch (direction) {
                case SWIPE_RIGHT:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Loads the next page without a dialog. It is re-armed by notifyViewLoadingFinish and switched
     * on or off by setCanLoadMore.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new EndlessScrollListener(5) {
        @Override
        public void onLoadMore() {
            mPresenter.load(false, false);
        }
    };

    BrowseHistoryPresenter mPresenter;

    public static void open(Activity activity) {
        // A second call while the flag is still set does nothing, so rapid taps open one screen.
        if (!sOpening) {
            sOpening = true;
            activity.startActivity(new Intent(activity, ItemBrowseHistoryActivity_.class));
            activity.overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delayResetOpening();
    }

    private static void delayResetOpening() {
        // The Handler is created on the calling thread and needs that thread's looper; onCreate
        // runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sOpening = false;
            }
        }, 2000L);
    }

    @Override
    public void finish() {
        // super.finish runs only when the slide-out animation ends, and fillAfter keeps the panel
        // at its end position until then. mLayoutMain must already be injected.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left_to_right);
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(final Animation finishedAnimation) {
                ItemBrowseHistoryActivity.super.finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });
        mLayoutMain.startAnimation(animation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the swipe detector before normal dispatch, so afterViewInject must
        // create the detector before touches arrive.
        mGestureDetector.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    protected void afterViewInject() {
        // The presenter must exist before the refresh and before the scroll listener can call
        // load.
        mPresenter = new BrowseHistoryPresenter(this);
        initRecyclerView();
        mGestureDetector = new SwipeGestureDetector(this, mGestureListener);
        mLayoutMain.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_right_to_left));
        refresh(true);
    }

    private void initRecyclerView() {
        mAdapter = new BrowseHistoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void notifyViewLoadingFinish() {
        // Lets the endless scroll listener trigger again after any result or error.
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    private void refresh(boolean showDialog) {
        // A refresh clears the presenter's items and paging before loading the first page.
        mPresenter.load(true, showDialog);
    }

    protected void onNetErrorClick() {
        refresh(true);
    }

    protected void onBackgroundClick() {
        finish();
    }

    @Override
    public void showNoData() {
        mViewNetError.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        notifyViewLoadingFinish();
    }

    @Override
    public void showError() {
        mViewStubEmpty.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        notifyViewLoadingFinish();
    }

    @Override
    public void onGetData(List<? extends BrowseHistoryItem> data) {
        // Used for the first page, so the whole list is replaced and redrawn.
        mRecyclerView.setAdapter(mAdapter);
        showDataVisibility();
        mAdapter.replaceItems(data);
        mAdapter.notifyDataSetChanged();
    }

    private void showDataVisibility() {
        mViewNetError.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    @Override
    public void onLoadMoreData(List<BrowseHistoryItem> data, int oldCount) {
        showDataVisibility();
        mAdapter.replaceItems(data);
        // data is the presenter's whole list, so only the tail from oldCount is announced: 10 old
        // items and 18 in total insert 8 rows at position 10.
        mAdapter.notifyItemRangeInserted(oldCount, data.size() - oldCount);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Passes the presenter's has-more result to the scroll listener's load switch.
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showLoading() {
        // Reached only for first-page loads started with showDialog.
        requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
    }

    @UiThread
    @Override
    public void showFooterLoading() {

    }

    @UiThread
    @Override
    public void cancelFooterLoading() {

    }

    @Override
    public String pageName() {
        return null;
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
