/*
 * Shows the user's collected brands. CollectBrandPresenter loads the list; a non-empty result is
 * marked collected, counted, sorted by name and given to the adapter. An empty one shows the empty
 * view with recommended brands, and a failure shows the error view whose retry reloads. Toggling a
 * row sends a collect or cancel request, and the success callbacks post a CollectEvent that
 * onEvent applies to the list and the title count. The activity is registered on EventBus in init
 * and unregistered in onDestroy.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.brand.BrandRecommendView;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.widgets.TitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

@EActivity(R.layout.activity_collect_brand)
public class CollectBrandActivity extends BaseActivity implements CollectBrandPresenter.CollectBrandView {

    @ViewById
    protected RecyclerView mRecyclerView;

    @ViewById
    protected TitleView mTitleView;

    @ViewById
    protected View mViewNetError;

    @ViewById
    protected View mViewEmpty;

    CollectBrandPresenter mBrandPresenter;
    private BrandListAdapter mAdapter;
    private List<Brand> mBrands;
    private int totalCount;
    private BrandRecommendView mBrandRecommendView;

    @AfterViews
    protected void init() {
        // The load is asynchronous and its result handlers use mBrands and mAdapter, which are set
        // up below; they must exist before a result is delivered.
        mBrandPresenter = new CollectBrandPresenter(this);
        mBrandPresenter.loadBrands();

        mBrands = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BrandListAdapter(new BrandCollectListener(this));
        mRecyclerView.setAdapter(mAdapter);

        // The list view starts visible and is replaced by the empty or error view only when a
        // result says so.
        showContent();

        EventBus.getDefault().register(this);

        mTitleView.setTitle(R.string.brand_collect_title);
        mTitleView.setOnBackListener(new BackPressListener(this));
        // The recommendation view sits inside the empty view and stays hidden until
        // recommendations arrive.
        mBrandRecommendView = (BrandRecommendView) mViewEmpty.findViewById(R.id.mBrandRecommendView);
        mBrandRecommendView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown so no CollectEvent reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Click(R.id.mBtnRetry)
    protected void onClickNetError() {
        showContent();
        mBrandPresenter.loadBrands();
    }

    private void showEmpty() {
        mTitleView.setTitle(R.string.brand_collect_title);
        mRecyclerView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.VISIBLE);
        // Recommended brands are requested only when the collected list is empty.
        mBrandPresenter.loadRecommendBrands();
    }

    private void showNetError() {
        mRecyclerView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
    }

    private void showContent() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewNetError.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.GONE);
    }

    private void setupData(List<Brand> brands) {
        mTitleView.setTitle(getString(
                R.string.brand_collect_title_with_count, totalCount));

        mBrands.clear();
        mBrands.addAll(brands);

        // Sorting works on mBrands before the adapter copies it, so the row order follows the
        // comparator.
        Collections.sort(mBrands, new BrandNameComparator(this));
        mAdapter.setBrands(mBrands);
    }

    public void onEvent(CollectEvent event) {
        // The first brand with the event's id gets the new flag and the count moves by one; e.g.
        // cancelling one of 5 brands leaves 5 rows, that row shown as not collected, and a title
        // count of 4.
        if (mBrands != null) {
            for (Brand brand : mBrands) {
                if (brand.brandId == event.brandId) {
                    brand.collect = event.collect;
                    if (event.collect) {
                        totalCount++;
                    } else {
                        totalCount--;
                    }
                    break;
                }
            }
            // Title and adapter are refreshed even when no brand matched.
            mTitleView.setTitle(getString(
                    R.string.brand_collect_title_with_count, totalCount));
            mAdapter.setBrands(mBrands);
        }
    }

    @Override
    public void onSuccess(List<Brand> brands) {
        if (brands == null || brands.size() == 0) {
            showEmpty();
        } else {
            for (Brand brand : brands) {
                // Everything in this list is collected, so the flag is set true locally.
                brand.collect = true;
            }
            totalCount = brands.size();
            setupData(brands);
            showContent();
        }
    }

    @Override
    public void onError() {
        showNetError();
    }

    @Override
    public void onGetRecommendBrandList(List<Brand> brands) {
        // Null or empty recommendations leave the view hidden.
        if (mBrandRecommendView != null && brands != null && brands.size() > 0) {
            mBrandRecommendView.showBrands(brands);
            mBrandRecommendView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String pageName() {
        return "我收藏的品牌";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    public static class CollectEvent {
        public int brandId;
        public boolean collect;

        public CollectEvent(int brandId, boolean collect) {
            this.brandId = brandId;
            this.collect = collect;
        }
    }

}
