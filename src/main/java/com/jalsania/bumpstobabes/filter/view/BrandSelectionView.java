/*
 * Shows brands as a scrolling list grouped under letter headers, with a letter bar that jumps to
 * each group, and keeps a pending choice per brand apart from the saved one. The subclass
 * BrandSelectionView_ binds recyclerView, letterContainer and titleView and then calls
 * initRecyclerView, so setFilterData, cancelSelection and commitSelection need that binding done
 * first. Brand rows toggle pendingSelected through the adapter. Commit copies pending into
 * entity.selected, cancel copies saved back into pending, and the listener hears of each
 * afterwards.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.BrandAdapter;
import com.jalsania.bumpstobabes.filter.item.BrandItem;
import com.jalsania.bumpstobabes.filter.item.FilterRow;
import com.jalsania.bumpstobabes.filter.item.LetterHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌选择控件
 */
public class BrandSelectionView extends LinearLayout {


    protected RecyclerView recyclerView;

    protected LinearLayout letterContainer;

    protected TextView titleView;

    /**
     * Flat display rows in order, mixing LetterHeader and BrandItem; null until setFilterData
     * runs, which the two selection loops check for.
     */
    private List<FilterRow> items;
    /**
     * Created in initRecyclerView; cancelSelection and setFilterData use it without a null check.
     */
    private BrandAdapter adapter;

    private BrandSelectionListener listener;

    public BrandSelectionView(Context context) {
        this(context, null);
    }

    public BrandSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化数据view
     */
    protected void initRecyclerView() {
        adapter = new BrandAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 取消修改，恢复已保存的筛选结果
     */
    protected void cancelSelection() {
        // Restores every brand row's pendingSelected from its saved entity.selected, dropping
        // toggles since the last commit; header rows are skipped by the instanceof test.
        if (null != items) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BrandItem) {
                    BrandItem item = (BrandItem) items.get(i);
                    item.pendingSelected = item.entity.selected;
                }
            }
        }

        // The adapter is redrawn after pending states are restored so rows show the saved choice.
        adapter.refresh();
        adapter.reset();

        if (listener != null) {
            listener.onBrandSelectionViewCancel();
        }
    }

    /**
     * 保存筛选结果
     */
    protected void commitSelection() {
        // Opposite direction to cancelSelection: pending choices become the saved entity.selected
        // values.
        if (null != items) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BrandItem) {
                    BrandItem item = (BrandItem) items.get(i);
                    item.entity.selected = item.pendingSelected;
                }
            }
        }

        if (listener != null) {
            listener.onBrandSelectionViewCommit();
        }
    }

    /**
     * 设置筛选数据
     *
     * @param header 筛选title
     * @param items  筛选属性
     */
    public void setFilterData(String header, List<FilterEntity.FilterItemEntity> items) {
        titleView.setText(header);

        // Sorts the caller's list in place; the header loop below only starts a new header when
        // firstLetter changes, so equal letters must end up next to each other or a letter gets
        // several headers.
        Collections.sort(items, new FilterItemComparator(this));

        this.items = new ArrayList<>();

        List<LetterHeader> letters = new ArrayList<>();
        // '@' comes just before 'A' in ASCII, so the first item opens a header unless its letter
        // is '@'; letters A, A, B give rows [A@0, a1, a2, B@3, b1].
        char currentLetter = '@';
        for (int i = 0; i < items.size(); i++) {
            FilterEntity.FilterItemEntity item = items.get(i);

            if (currentLetter != item.firstLetter) {
                currentLetter = item.firstLetter;

                // The header's position is its row in this.items (headers included), where the
                // letter bar scrolls to.
                LetterHeader letterHeader = new LetterHeader(currentLetter, this.items.size());
                this.items.add(letterHeader);
                letters.add(letterHeader);
            }

            this.items.add(new BrandItem(item));
        }

        // The adapter gets this same list, so the BrandItem objects that cancel and commit update
        // are the ones on screen.
        adapter.setItems(this.items);
        adapter.refresh();

        // Clears the old letter bar so repeated setFilterData calls do not pile up letters.
        letterContainer.removeAllViews();
        for (int i = 0; i < letters.size(); i++) {
            TextView letter = (TextView) LayoutInflater.from(
                    getContext()).inflate(
                    R.layout.item_filter_brand_letter, letterContainer, false);
            letter.setText("" + letters.get(i).letter);

            // Captured as final for the click listener; its position is the header's row in
            // this.items.
            final LetterHeader letterHeader = letters.get(i);
            // Offset 0 puts the chosen header at the top of the list.
            letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                            letterHeader.position, 0);
                }
            });
            letterContainer.addView(letter);
        }
    }

    /**
     * 设置监听器
     */
    public void setOnBrandSelectionViewListener(BrandSelectionListener listener) {
        // Holds one listener, replacing any earlier one; null turns notifications off.
        this.listener = listener;
    }

    /**
     * 品牌列表选择listener
     */
    public interface BrandSelectionListener {
        void onBrandSelectionViewCancel();
        void onBrandSelectionViewCommit();
    }
}
