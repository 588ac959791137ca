/*
 * Filter panel: a row of tabs, one for each non-empty section of a FilterEntity, and a single
 * RecyclerView whose adapter is swapped when a tab is picked. FilterDataManager builds the item
 * lists and calls back into the FilterView2 setters. Each setter saves the scroll position of the
 * outgoing adapter and restores the one saved for the incoming adapter. setupRecyclerView creates
 * the data manager, so it has to run after the views are bound and before setFilterEntity.
 */
package com.jalsania.bumpstobabes.filter.v2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.GroupFilterItem;
import com.jalsania.bumpstobabes.filter.v2.adapter.BrandAdapter;
import com.jalsania.bumpstobabes.filter.v2.adapter.BrandSelectionAdapter;
import com.jalsania.bumpstobabes.filter.v2.adapter.MixedFilterAdapter;
import com.jalsania.bumpstobabes.filter.v2.adapter.SiftAdapterBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiftView extends FrameLayout implements FilterDataManager.FilterView2 {

    /**
     * Tab titles are resolved once, when the class loads, from the application context; each title
     * is also stored as its tab's view tag.
     */
    static final String brandTitle = BumpsApplication.getInstance().getString(R.string.filter_brand);
    static final String categoryTitle = BumpsApplication.getInstance().getString(R.string.filter_category);
    static final String promotionTitle = BumpsApplication.getInstance().getString(R.string.filter_promotion);

    protected LinearLayout mLayoutSiftType;

    protected RecyclerView mRecyclerView;

    //事件相关
    private SiftCallback siftViewListener;

    private BrandAdapter brandAdapter;
    private BrandSelectionAdapter categoryAdapter;
    private MixedFilterAdapter labelAdapter;
    FilterDataManager dataManager;

    /**
     * Maps each adapter instance to the first visible position it last showed, so each of the
     * three adapters keeps its own scroll position.
     */
    private Map<RecyclerView.Adapter, Integer>scrollPositions =new HashMap<>();

    public SiftView(Context context) {
        super(context);
    }

    public SiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataManager = new FilterDataManager(this);
    }

    private void addTypeView(String title) {
        View typeView = LayoutInflater.from(getContext()).inflate(R.layout.item_view_sift_type, mLayoutSiftType, false);
        ((TextView) typeView.findViewById(R.id.mTextViewName)).setText(title);
        // The tag carries the title, so the shared click listener can tell which tab was pressed.
        typeView.setTag(title);
        typeView.setOnClickListener(itemClickListener);
        mLayoutSiftType.addView(typeView);
    }

    //事件
    protected void notifyCancel() {
        // Cancel is only forwarded when a listener is set; otherwise the click does nothing.
        if (siftViewListener != null) {
            siftViewListener.reset();
        }
    }

    protected void notifyConfirm() {
        if (siftViewListener != null) {
            // apply is called on every item before the entity is handed to the listener.
            dataManager.refreshAll();
            siftViewListener.select(dataManager.getFilterEntity());
        }
    }

    protected void notifyReset() {
        // Resets the items and redraws the current list; no listener is told about it.
        dataManager.notifyChanged();
    }

    public void setSiftViewListener(SiftCallback siftViewListener) {
        this.siftViewListener = siftViewListener;
    }

    //tab点击事件
    private View.OnClickListener itemClickListener = new SiftViewClickListener(this);

    //单粒度数据切换
    @Override
    public void setBrandItems(List<FilterItem> brandItems) {
        if (brandAdapter == null) {
            brandAdapter = new BrandAdapter(getContext());
        }
        // The position has to be saved before setAdapter, while the outgoing adapter is still
        // attached, or it would be recorded under the new one.
        this.saveScrollPosition();
        brandAdapter.setItems(brandItems);
        mRecyclerView.setAdapter(brandAdapter);
        int scrollIndex  = getScrollPosition(brandAdapter);
        mRecyclerView.scrollToPosition(scrollIndex);
    }


    @Override
    public void setStatusItems(List<FilterItem> statusItems) {
        // The status list goes into the BrandSelectionAdapter held in categoryAdapter, and
        // categories go into the MixedFilterAdapter held in labelAdapter. Each kind of list keeps
        // its own adapter and scroll slot.
        if (categoryAdapter == null) {
            categoryAdapter = new BrandSelectionAdapter(getContext());
        }
        this.saveScrollPosition();
        categoryAdapter.setItems(statusItems);
        mRecyclerView.setAdapter(categoryAdapter);
        int scrollIndex  = getScrollPosition(categoryAdapter);
        mRecyclerView.scrollToPosition(scrollIndex);
    }

    @Override
    public void setCategoryItems(List<FilterItem> categoryItems) {
        if (labelAdapter == null) {
            labelAdapter = new MixedFilterAdapter(getContext());
        }
        this.saveScrollPosition();
        labelAdapter.setItems(categoryItems);
        mRecyclerView.setAdapter(labelAdapter);
        int scrollIndex  = getScrollPosition(labelAdapter);
        mRecyclerView.scrollToPosition(scrollIndex);
    }

    @Override
    public void setLabelGroups(List<GroupFilterItem> labelGroups) {
    }

    //刷新
    @Override
    public void refreshAdapter() {
        // Selection on a SiftAdapterBase is cleared before notifyDataSetChanged() is called.
        if (mRecyclerView.getAdapter() != null) {
            if (mRecyclerView.getAdapter() instanceof SiftAdapterBase) {
                ((SiftAdapterBase) mRecyclerView.getAdapter()).clearSelection();
            }
            // The selection is cleared first, then the current adapter redraws from the reset
            // items.
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    //获取返回结果
    public FilterEntity getFilterEntity() {
        return dataManager.getFilterEntity();
    }

    //设置过滤实体
    public void setFilterEntity(FilterEntity filterEntity) {
        // Data is built first, then the tab row is rebuilt: category, brand and status tabs are
        // added in that fixed order, each only when its list is non-empty.
        dataManager.setFilterEntity(filterEntity);

        //建立筛选条目
        mLayoutSiftType.removeAllViews();
        if (filterEntity.categories != null && !filterEntity.categories.isEmpty()) {
            addTypeView(categoryTitle);
        }
        if (filterEntity.brands != null && !filterEntity.brands.isEmpty()) {
            addTypeView(brandTitle);
        }
        if (filterEntity.status != null && !filterEntity.status.isEmpty()) {
            addTypeView(promotionTitle);
        }

        //切换tab
        if (mLayoutSiftType.getChildCount() > 0) {
            // Clicking the first tab from code shows its list right away. When every section is
            // empty no tab exists, and the RecyclerView keeps its previous adapter.
            mLayoutSiftType.getChildAt(0).performClick();
        }
    }


    private void saveScrollPosition(){

            RecyclerView.Adapter currentAdapter = mRecyclerView.getAdapter();
            // Relies on the LinearLayoutManager set in setupRecyclerView. On the first switch no
            // adapter is attached yet, so the position is stored under a null key.
            // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is visible.
            int index =  ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            scrollPositions.put(currentAdapter, index);

    }

    /**
     * Returns 0 for an adapter that was never saved: the map returns null, unboxing it throws a
     * NullPointerException, which is caught and printed. A saved -1 is also clamped to 0.
     */
    private int getScrollPosition(RecyclerView.Adapter adapter){
        int position = 0;
        try{
            position = scrollPositions.get(adapter);
            if (position < 0) {
                position = 0;
            }
        }catch (Exception e) {
            e.printStackTrace();

        }
        return position;
    }
}
