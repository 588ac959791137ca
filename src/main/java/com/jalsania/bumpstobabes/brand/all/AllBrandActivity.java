/*
 * Shows every brand in one alphabetical list, with a side column of letter buttons that jump to
 * each section. The presenter's reply arrives through onSuccess, which calls setupData. setupData
 * sorts the brands, interleaves LetterItem headers with BrandItem rows, and numbers each item with
 * its list position. It then rebuilds the letter column from the same headers, and the column's
 * LetterClickListener reads mLinearLayoutManager and mAllItemList to scroll. onError swaps the
 * content area for the network error view.
 */
package com.jalsania.bumpstobabes.brand.all;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.brand.all.model.BrandItem;
import com.jalsania.bumpstobabes.brand.all.model.BrandListItem;
import com.jalsania.bumpstobabes.brand.all.model.LetterItem;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.widgets.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllBrandActivity extends BaseActivity implements AllBrandPresenter.BrandListCallback {

    protected View mViewNetError;
    protected RelativeLayout mRelativeContent;
    protected View mViewEmpty;

    protected LinearLayout mLinearLayoutLetters;
    protected RecyclerView mRecyclerView;
    protected TitleView mTitleView;

    /**
     * Package-visible so LetterClickListener can read the visible row range before scrolling.
     */
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Holds only LetterItem entries, one per section in display order. setupData and
     * setupIndexViews both cast its elements to LetterItem.
     */
    private List<BrandListItem> mHeaderList;
    /**
     * Headers and brands in display order, with each item's stored position equal to its index
     * here. LetterClickListener relies on this both to scroll and to clamp to the last index.
     */
    List<BrandListItem> mAllItemList;
    private AllBrandAdapter mAdapter;
    private AllBrandPresenter mPresenter;


    public void init() {

        mPresenter = new AllBrandPresenter(this);
        // The request starts before the item lists and adapter below are created, yet onSuccess
        // fills exactly those.
        mPresenter.loadAllBrands();

        mAllItemList = new ArrayList<>();
        mHeaderList = new ArrayList<>();

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mAdapter = new AllBrandAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Content is visible from the start; onError later replaces it with the network error
        // view.
        showContent();
        mTitleView.setTitle(R.string.brand_all_title);
        mTitleView.setOnBackListener(new AllBrandBackListener(this));
    }

    private void showNetError() {
        mRelativeContent.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
    }

    private void showContent() {
        mRelativeContent.setVisibility(View.VISIBLE);
        mViewNetError.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.GONE);
    }

    /**
     * Rebuilds both item lists from scratch, so calling it again replaces the earlier data rather
     * than appending to it.
     */
    private void setupData(List<Brand> brandList) {
        mAllItemList.clear();
        mHeaderList.clear();
        int position = 0;
        // Sorting first puts all A–Z names ahead of the rest, so every non-letter brand lands in a
        // single trailing "#" section.
        Collections.sort(brandList, new BrandNameComparator(this));
        for (Brand brand : brandList) {
            // Requires a non-empty brand name, because substring(0, 1) throws on an empty string.
            String firstLetter = brand.getBrandName().substring(0, 1).toUpperCase();
            if (firstLetter.charAt(0) < 'A' || firstLetter.charAt(0) > 'Z') {
                firstLetter = "#";
            }
            // A header is added only when the letter differs from the last header's. For example,
            // Apple, Avon, Bolt give A, Apple, Avon, B, Bolt at positions 0 to 4.
            if (mHeaderList.size() == 0 || !((LetterItem) mHeaderList.get(mHeaderList.size() - 1)).getLetter().equals(firstLetter)) {
                LetterItem letterItem = new LetterItem(firstLetter, position++);
                mAllItemList.add(letterItem);
                mHeaderList.add(letterItem);
            }
            BrandItem brandItem = new BrandItem(brand, position++);
            mAllItemList.add(brandItem);
        }

        mAdapter.setItems(mAllItemList);

        setupIndexViews();
    }

    private void setupIndexViews() {
        // Clearing first stops a reload from duplicating the letter buttons.
        mLinearLayoutLetters.removeAllViews();
        for (BrandListItem headerItem : mHeaderList) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_filter_brand_letter, mLinearLayoutLetters, false);
            textView.setText(((LetterItem) headerItem).getLetter());
            textView.setOnClickListener(new LetterClickListener(this, headerItem));
            mLinearLayoutLetters.addView(textView);
        }
    }

    @Override
    public void onSuccess(List<Brand> brandList) {
        setupData(brandList);
        showContent();
    }

    @Override
    public void onError() {
        showNetError();
    }

    @Override
    public String pageName() {
        // Name reported for this page; pageParams and defaultParamsAsFromPage supply no
        // parameters.
        return "全部品牌";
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
