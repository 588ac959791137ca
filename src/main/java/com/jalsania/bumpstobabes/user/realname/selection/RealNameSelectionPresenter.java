/*
 * Holds the selection page state and pushes it to a SelectionView: the name being matched, the
 * chosen index and the last RealNameSelectionEntity. Entities arrive from intent extras, saved
 * state, a returning child page or the network via ConformRequestCallback, and every path ends in
 * setEntity. setEntity filters passports by config and chooses between the empty view and the
 * list. saveState and restoreState round-trip the three values through a Bundle.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.RealNameConfig;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameSelectionEntity;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameSelectionPresenter {

    public interface SelectionView {

        void showNoRealNameView();

        void showRealNameList(List<RealName> realName);

        void showNetErrorView();

        void markCurrentSelected(int i);
    }

    /**
     * Package-visible so that ConformRequestCallback can show the error view after a failed
     * request.
     */
    SelectionView view;

    /**
     * 原来的真实姓名
     */
    private String realName;
    private int selectedIndex = 0;
    private RealNameSelectionEntity entity;

    public RealNameSelectionPresenter(SelectionView selectionView, String realName) {
        view = selectionView;
        this.realName = realName;
    }

    public void requestConformRealName() {
        Map<String, String> params = new HashMap<>();
        params.put("consigneeName", realName);
        // The name is sent as the consigneeName parameter, and the callback routes the reply back
        // into setEntity.
        RequestClient.get("/a/user/realname/conform_realname.json", params, new ConformRequestCallback(this));
    }

    protected void restoreState(Bundle savedInstanceState) {
        realName = savedInstanceState.getString("real_name");
        selectedIndex = savedInstanceState.getInt("selection_index", 0);
        try {
            // If parsing throws, entity keeps its prior value, and setEntity below still redraws
            // from it.
            entity = JSON.parseObject(savedInstanceState.getString("real_names_entity"), RealNameSelectionEntity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        setEntity(entity);
    }

    protected void saveState(Bundle outState) {
        outState.putString("real_name", getRealName());
        outState.putString("real_names_entity", JSON.toJSONString(getEntity()));
        outState.putInt("selection_index", selectedIndex);
    }

    public String getRealName() {
        return realName;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // There is no range check, so an index past the end of the list leaves every row unmarked.
        selectedIndex = index;
        view.markCurrentSelected(selectedIndex);
    }

    public RealNameSelectionEntity getEntity() {
        return entity;
    }

    public void setEntity(RealNameSelectionEntity entity) {
        this.entity = entity;
        // Checked twice because filtering can empty the list. For example, a list holding only one
        // passport record, with passports unsupported, ends in the empty view.
        if (this.entity == null || this.entity.conformRealNameV2s == null || this.entity.conformRealNameV2s.isEmpty()) {
            view.showNoRealNameView();
        } else {

            // 根据配置开关, 决定是否显示护照
            removePassportNames();

            if (this.entity.conformRealNameV2s.isEmpty()) {
                view.showNoRealNameView();
            } else {
                view.showRealNameList(this.entity.conformRealNameV2s);
            }
        }
    }

    private void removePassportNames() {
        boolean isPassportSupported = ConfigManager.getInstance()
                .getObject("realName", RealNameConfig.class, new RealNameConfig())
                .supportPassport;
        if (!isPassportSupported) {
            // Removes entries from the entity's own list, so saveState and getAddOrEditRealNames
            // also see the filtered records.
            List<RealName> realNames = entity.conformRealNameV2s;
            // Walks backwards so that removing an entry does not shift the ones still to be
            // checked. For types [1, 2, 2], index 2 and then index 1 are removed, leaving [1].
            for (int i = realNames.size() - 1; i >= 0; i--) {
                // 2: 护照
                if (realNames.get(i).realNameType == 2) {
                    realNames.remove(i);
                }
            }
        }
    }

    public ArrayList<RealName> getAddOrEditRealNames() {
        // Returns a fresh list, empty when there is no entity or list, so callers never get null.
        ArrayList<RealName> realNames = new ArrayList<>();
        if (entity != null && entity.conformRealNameV2s != null) {
            realNames.addAll(entity.conformRealNameV2s);
        }
        return realNames;
    }
}
