/*
 * Turns the combination-buy response into rows for the screen and reports a page event. A null or
 * invalid entity is handled as a failure, so on both paths the loading dialog is dismissed, and on
 * failure the error view is shown. Each suit becomes a header, one row per item, and a summary, in
 * that order.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.CombinationViewHolder;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.HeaderViewHolder;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.ItemViewHolder;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.SummaryViewHolder;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationBuyEntity;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationBuyPlan;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CombinationBuyCallback extends NetResultHandler<CombinationBuyEntity> {

    /**
     * Gives access to the presenter's view for the refresh and error callbacks.
     */
    final CombinationBuyPresenter presenter;

    CombinationBuyCallback(CombinationBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CombinationBuyEntity data, Object origin) {
        renderEntity(code, popup, data, origin);
    }

    protected void renderEntity(Code code, Popup popup, CombinationBuyEntity entity, Object origin) {
        if (entity == null || !entity.isValid()) {
            // Integer.MIN_VALUE marks this locally made failure, though onResultFailure does not
            // read the code.
            onResultFailure(new Code(Integer.MIN_VALUE, null), popup, origin);
            return;
        }
        BaseActivity.requestDismissLoadingDialog();

        List<CombinationViewHolder.TypedEntry> entries = new ArrayList<CombinationViewHolder.TypedEntry>();
        CombinationBuyPlan plan;
        // For suits with 2 and 3 items this builds 9 entries: H0, I, I, S, H1, I, I, I, S. The
        // header index i is what the activity's scroll matches.
        for (int i = 0; i < entity.suits.length; i++) {
            plan = entity.suits[i];
            entries.add(new HeaderViewHolder.HeaderEntry(plan, i));
            for (int index = 0; index < plan.items.length; index++) {
                entries.add(new ItemViewHolder.ItemEntry(plan.items[index]));
            }
            entries.add(new SummaryViewHolder.SummaryEntry(plan));
        }
        presenter.view.refreshCombinationView(entries);

        // Event attributes come from the first suit only; with no suits the event is sent with an
        // empty map.
        Map<String, String> attrs = new HashMap<String, String>();
        if (entity != null && entity.suits != null && entity.suits.length > 0) {
            attrs.put("combinationId", String.valueOf(entity.suits[0].id));
            attrs.put("name", entity.suits[0].name);
        }
        Analytics.onEventWithParams(BumpsApplication.getInstance(), presenter.view.getViewName(), attrs);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object origin) {
        BaseActivity.requestDismissLoadingDialog();
        presenter.view.refreshErrorView();
    }

}
