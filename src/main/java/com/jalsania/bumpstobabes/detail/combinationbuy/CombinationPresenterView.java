package com.jalsania.bumpstobabes.detail.combinationbuy;

import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.CombinationViewHolder;

import java.util.List;

/**
 * What CombinationBuyPresenter hands its plans to: implemented by CombinationBuyActivity and by the
 * cart's suit rows.
 */
public interface CombinationPresenterView {

    void refreshCombinationView(List<CombinationViewHolder.TypedEntry> items);

    void refreshErrorView();

    String getViewName();
}
