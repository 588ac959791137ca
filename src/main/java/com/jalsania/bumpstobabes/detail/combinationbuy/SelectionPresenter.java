/*
 * Drives the SKU selection popup for one property through the SelectionView callbacks. start marks
 * single-valued options selected, hands the property to the view and then refreshes, and each
 * later change calls refresh again. A refresh shows the selected SKU if the choice is complete;
 * otherwise it shows the default SKU with a prompt. The arrival alert appears only for a selected
 * SKU without stock.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationSKUInfo;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationSKUProperty;

public class SelectionPresenter {

    /**
     * True only when the last refresh found a selected SKU.
     */
    private boolean selected = false;

    private SelectionView view;

    private CombinationSKUProperty property;

    public SelectionPresenter(SelectionView view, CombinationSKUProperty property) {
        this.view = view;
        this.property = property;
    }

    public void start() {
        property.markOneValuedPropertySelected();
        view.setSKUProperty(property);
        if (property.getSelectedSKUInfo() != null) {
            view.showSKUInfo(property, property.getSelectedSKUInfo());
            view.showTip("已选:" + property.getTip());
            selected = true;
        } else {
            view.showSKUInfo(property, property.getDefaultSKUInfo());
            view.showTip("请选择:" + property.getTip());
            selected = false;
        }
        refresh();
    }

    public void refresh() {
        // Recomputes the property's state before the selected SKU is read.
        property.refreshStatus();
        if (property.getSelectedSKUInfo() != null) {
            view.showSKUInfo(property, property.getSelectedSKUInfo());
            view.showTip("已选:" + property.getTip());
            selected = true;
        } else {
            view.showSKUInfo(property, property.getDefaultSKUInfo());
            view.showTip("请选择:" + property.getTip());
            selected = false;
        }
        // Makes the view re-evaluate which options are enabled for the new state.
        view.clearSelection();
        updateStockState();
    }

    private void updateStockState() {
        CombinationSKUInfo skuInfo = property.getSelectedSKUInfo() == null ? property.getDefaultSKUInfo() : property.getSelectedSKUInfo();
        // Because selected is false whenever the default SKU is used, the alert appears only for a
        // fully chosen SKU that is out of stock.
        if (skuInfo != null && !skuInfo.hasStock() && selected) {
            view.showArriveAlert(skuInfo);
        } else {
            view.hideArriveAlert();
        }
    }

    public interface SelectionView {

        void setSKUProperty(CombinationSKUProperty property);

        void showSKUInfo(CombinationSKUProperty property, CombinationSKUInfo skuInfo);

        void showTip(String tip);

        void hideArriveAlert();

        void showArriveAlert(CombinationSKUInfo skuInfo);

        void clearSelection();
    }

}
