/*
 * Turns the server's discount list into a flat entity list, with one TabEntity header per discount
 * followed by its items. It keeps three indexes over the header positions: label to position,
 * position to label, and the ascending start positions. The activity's scroll, span and spacing
 * callbacks query those indexes, and buildTabs recreates them from a restored list. Results reach
 * the screen only through addTabViews followed by onGetData.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.content.Context;
import android.util.SparseArray;

import com.jalsania.bumpstobabes.entity.MultiXSelectNBean;
import com.jalsania.bumpstobabes.entity.net.OptionalDiscountWithItem;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.xselectn.XSelectNHelper;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.ItemEntity;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.SelectNEntity;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.TabEntity;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiXSelectNPresenter {

    MultiXSelectNView view;

    private Map<String, Integer> tabPositions = new HashMap<>();
    private SparseArray<String> tabTitles = new SparseArray<>();
    private List<Integer> tabStarts = new ArrayList<>();

    private ArrayList<SelectNEntity> entities = new ArrayList<>();

    private Context context;


    public MultiXSelectNPresenter(Context context,MultiXSelectNView view) {
        this.view = view;
        this.context = context;
    }

    public void loadOptionalDiscounts(String actIds) {
        Map<String,String> params = new HashMap<>();
        params.put("optionalDiscountIds", actIds);
        // The callback sends success to renderBean and failure or an out-of-date code to the view.
        RequestClient.get("/a/optional_discount.json", params, (ResponseCallback) new PresenterResultCallback(this));
    }

    void renderBean(MultiXSelectNBean bean) {
        // A null bean or an empty discount list changes nothing and leaves the screen as it was.
        if (bean == null || bean.optionalDiscounts == null || bean.optionalDiscounts.isEmpty()) {
            return;
        }

        entities.clear();
        List<TabEntity> tabNames = new ArrayList<>();
        for (int i = 0; i < bean.optionalDiscounts.size(); i++) {
            OptionalDiscountWithItem discount = bean.optionalDiscounts.get(i);

            TabEntity tabEntity;
            boolean isFirst = i == 0;

            tabEntity = new TabEntity(XSelectNHelper.formatRuleLabels(context,discount.priceRules), isFirst);
            tabNames.add(tabEntity);
            entities.add(tabEntity);
            // Discounts A with two items and B with one give entities [A, item, item, B, item] and
            // tabStarts [0, 3]. Two sessions with the same label leave the later position in
            // tabPositions.
            tabPositions.put(tabEntity.tabName,entities.size() - 1);
            tabTitles.append(entities.size() - 1,tabEntity.tabName);
            tabStarts.add(entities.size() - 1);

            if (discount.items != null && discount.items.datas != null && !discount.items.datas.isEmpty()) {
                for (int j = 0; j < discount.items.datas.size(); j++) {
                    ItemEntity itemEntity = new ItemEntity(discount.items.datas.get(j));
                    entities.add(itemEntity);
                }
            }
        }

        view.addTabViews(tabNames);
        view.onGetData(entities);
    }

    public int getTabPosition(String title) {
        return tabPositions.get(title);
    }

    public boolean isPrefetchPosition(int lastFullPos) {
        // True from the sixth adapter position on; the scroll listener then shows the
        // fast-navigate button.
        return lastFullPos >= 5;
    }

    /**
     * Takes the last start at or before position, which relies on tabStarts being ascending: with
     * [0, 3], position 4 maps to the label at 3. A position before every start falls back to the
     * label at 0, or to null when no header sits there.
     */
    public String getTabKeyForPosition(int position) {
        int start = 0;
        for (int i = 0; i < tabStarts.size(); i++) {
            if (tabStarts.get(i) <= position) {
                start = tabStarts.get(i);
            }else {
                break;
            }
        }
        return tabTitles.get(start);
    }

    /**
     * The index of position among the items of its session, counted from the header at or before
     * it. With tabStarts [0, 3], position 4 becomes 0.
     */
    public int getDataIndexWithoutTabs(int position) {
        int offset = 0;
        for (int i = 0; i < tabStarts.size(); i++) {
            if (tabStarts.get(i) <= position) {
                offset = tabStarts.get(i) + 1;
            }else {
                break;
            }
        }
        return position - offset;

    }

    // Items (type 2) take one of the two columns, session headers the whole row.
    public int getSpanForPosition(int position) {
        SelectNEntity selectNEntity = entities.get(position);
        if (selectNEntity.type == 2) {
            return 1;
        }else {
            return 2;
        }
    }

    /**
     * Returns the live list, so changes made through it reach the span lookup.
     */
    public ArrayList<SelectNEntity> getEntities() {
        return entities;
    }

    public void setEntities(ArrayList<SelectNEntity> xSelectNEntities) {
        entities.clear();
        entities.addAll(xSelectNEntities);
    }

    /**
     * Scans a restored list for headers in order, which keeps tabStarts ascending, then reports to
     * the view as renderBean does.
     */
    public void buildTabs() {
        List<TabEntity> tabNames = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            SelectNEntity selectNEntity = entities.get(i);
            if (selectNEntity instanceof TabEntity) {
                TabEntity tabEntity = (TabEntity) selectNEntity;
                tabNames.add(tabEntity);
                tabPositions.put(tabEntity.tabName, i);
                tabTitles.append(i, tabEntity.tabName);
                tabStarts.add(i);
            }
        }
        view.addTabViews(tabNames);
        view.onGetData(entities);
    }

    public boolean hasEntities() {
        return !entities.isEmpty();
    }
}
