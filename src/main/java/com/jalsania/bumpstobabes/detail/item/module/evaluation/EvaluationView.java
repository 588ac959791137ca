/*
 * The reviews tab of the item detail screen. It holds a RecyclerView whose header is an
 * EvaluationMenuView and whose rows come from EvaluationAdapter, plus overlays for network errors
 * and empty results, a loading footer and a button that jumps back to the top. As the
 * EvaluationStateView it is driven by EvaluationPresenter: the first refresh creates the presenter
 * and asks for the header, and showHeader binds the menu and asks the presenter to reload the
 * selected label. Label taps, retry and scroll-triggered load-more all call the presenter, which
 * answers through the show and hide methods. initViews must run before refresh.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.detail.item.view.BaseItemDetailView;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;

import java.util.List;

public class EvaluationView extends BaseItemDetailView implements EvaluationMenuView.LabelSelectedListener, EvaluationStateView, FastNavigateButton.OnFastNavigateClickListener {

    /**
     * Fixed footer id so showFooterLoading and hideFooterLoading add and remove the same slot.
     */
    private static final int FOOTER_ID = 888;

    protected RecyclerView mRecyclerView;

    protected FastNavigateButton mFastNavigateButton;

    protected View mViewNetError;

    protected View mViewNoEvaluation;

    protected ImageView mImageViewNoEvaluation;

    protected TextView mTextViewNoEvaluationLabel;

    protected TextView mTextViewNoEvaluationReason;

    private EvaluationMenuView menuView;
    private View menuWrapper;
    private EvaluationAdapter adapter;
    /**
     * Package-private so LoadMoreListener can reach it; null until the first refresh.
     */
    EvaluationPresenter presenter;
    private FooterLoadingView footerView;
    private String itemId;

    public EvaluationView(Context context) {
        super(context);
    }

    public EvaluationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getViewName() {
        return getResources().getString(R.string.item_detail_comment);
    }

    protected void initViews(){
        adapter = new EvaluationAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Inflated with the list as parent for layout params but not attached; showHeader adds it
        // as a header the first time a header arrives.
        menuWrapper = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_evaluation_menu_wrapper, mRecyclerView, false);
        mFastNavigateButton.setOnFastNavigateClickListener(this);
        // The jump-to-top button stays hidden until ScrollListener decides the list is scrolled
        // past the first page.
        mFastNavigateButton.setVisibility(INVISIBLE);
        footerView = FooterLoadingView.inflate2(mRecyclerView);
        footerView.setVisibility(INVISIBLE);
        mRecyclerView.addOnScrollListener(new ScrollListener());
    }

    public void setItemId(String itemId){
        this.itemId = itemId;
    }

    /**
     * Makes refresh load only once; resetLoaded clears it so the next refresh starts over.
     */
    private boolean loaded = false;

    @Override
    public void refresh() {
        super.refresh();
        if(!loaded){
            loaded = true;
            startLoading();
        }
    }

    private void startLoading() {
        // Each load builds a new presenter, replacing any earlier one.
        presenter = new EvaluationPresenter(this, itemId);
        presenter.loadHeader();

        // Removing before adding keeps exactly one copy of the listener attached when loading
        // restarts after resetLoaded.
        mRecyclerView.removeOnScrollListener(loadMoreListener);
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    protected void retry() {
        mViewNetError.setVisibility(INVISIBLE);
        // Reuses the presenter created by startLoading.
        presenter.refresh();
    }

    /**
     * The 5 is handed to EndlessScrollListener as its visible threshold.
     */
    private EndlessScrollListener loadMoreListener = new LoadMoreListener(this, 5);

    @Override
    public void onFastNavigateClick() {
        Log.d("EvaluationView", "onFastNavigateClick ");
        // Position 0 is the menu header, so this returns to the very top.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showHeader(EvaluationHeaderBean evaluationHeaderBean) {
        // On the first header the menu is looked up, added to the adapter and given this view as
        // its listener; later calls only rebind it.
        if(menuView == null){
            this.menuView = (EvaluationMenuView) menuWrapper.findViewById(R.id.mEvaluationMenuView);
            adapter.addHeader(menuWrapper);
            menuView.setOnEvaluationMenuLabelSelectedListener(this);
        }
        menuView.bind(evaluationHeaderBean);
        adapter.notifyDataSetChanged();
        // The menu rebuilds its chips without notifying, so the presenter is asked directly to
        // reload the items for the selected label.
        presenter.reloadSelectedLabel();

    }

    @Override
    public void onLabelSelected(EvaluationHeaderBean.EvaluationLabelItem labelItem) {
        // Clears both overlays before the presenter fetches the new label's items.
        hideNoEvaluation();
        hideNetError();
        presenter.selectLabel(labelItem);
    }

    @Override
    public void showItems(List<EvaluationItemBean> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // Re-arms the endless listener so the next scroll near the end can trigger another load.
        loadMoreListener.setLoading(false);
    }

    public void hideNoEvaluation() {
        mViewNoEvaluation.setVisibility(INVISIBLE);
        // Also hides the error overlay, so only the list remains.
        hideNetError();
    }

    private void hideNetError() {
        mViewNetError.setVisibility(INVISIBLE);
    }

    @Override
    public void showNewItemOnline() {
        mViewNoEvaluation.setVisibility(VISIBLE);
        mImageViewNoEvaluation.setImageResource(R.drawable.image_detail_evaluation_no_by_new_item);
        mTextViewNoEvaluationLabel.setText(R.string.text_item_evaluation_new_item_online);
        mTextViewNoEvaluationReason.setText(R.string.text_item_evaluation_not_received);
        hideNetError();
        // The empty state also empties the list, so no stale reviews show under it.
        clearItems();
    }

    @Override
    public void showNoEvaluationByNoReply(EvaluationHeaderBean.EvaluationLabelItem labelItem) {
        Log.d("EvaluationView", "showNoEvaluationViewByNoReply() called with labelItem = [" + labelItem + "]");

        mViewNoEvaluation.setVisibility(VISIBLE);
        mImageViewNoEvaluation.setImageResource(R.drawable.image_detail_evaluation_no_by_no);
        mTextViewNoEvaluationLabel.setText(R.string.text_item_evaluation_item);
        // The selected label's name is substituted into the reason pattern.
        String reasonText = String.format(getResources().getString(R.string.text_item_evaluation_no_detail_pattern), labelItem.getLabel());
        mTextViewNoEvaluationReason.setText(reasonText);
        hideNetError();
        clearItems();
    }

    @Override
    public void showNetError() {
        if(menuView != null){
            // When the header exists, the error view is pushed down by the header's measured
            // height so the menu stays visible above it; the height is 0 if the header has not
            // been measured yet.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewNetError.getLayoutParams();
            layoutParams.topMargin = menuWrapper.getMeasuredHeight();
            Log.d("EvaluationView", "showNetErrorView() called with topMargin=" + layoutParams.topMargin);
            mViewNetError.setLayoutParams(layoutParams);
        }

        mViewNetError.setVisibility(VISIBLE);
        mViewNoEvaluation.setVisibility(INVISIBLE);

        // showItems(null) also resets the load-more flag, and clearItems then clears the list
        // again.
        showItems(null);
        clearItems();
    }

    private void clearItems() {
        adapter.setItems(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFooterLoading() {
        footerView.setVisibility(VISIBLE);
        // The footer is added only if it is not already in the adapter, so repeated calls do not
        // insert it twice.
        if(!adapter.isHeaderOrFooterView(footerView)){
            footerView.show();
            int footerPos = adapter.addFooter(FOOTER_ID, footerView);
            adapter.notifyItemInserted(footerPos);
        }

    }

    @Override
    public void hideFooterLoading() {
        // Removal and the animation stop happen only when the footer is present, so extra calls do
        // nothing.
        if(adapter.isHeaderOrFooterView(footerView)){
            int footerPos = adapter.removeFooter(FOOTER_ID);
            footerView.stopAnimation();
            adapter.notifyItemRemoved(footerPos);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Delegates to BaseActivity's static request rather than holding a dialog here.
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        BaseActivity.requestDismissLoadingDialog();
    }

    public void resetLoaded() {
        loaded = false;
    }

    /**
     * When scrolling stops, the jump-to-top button is hidden if the presenter says the first
     * visible position is still within a full page, and shown otherwise.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int firstVisibleItemPosition
                        = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                mFastNavigateButton.setVisibility(presenter.isFullPage(firstVisibleItemPosition)
                        ? View.INVISIBLE
                        : View.VISIBLE
                );
            }
        }
    }
}
