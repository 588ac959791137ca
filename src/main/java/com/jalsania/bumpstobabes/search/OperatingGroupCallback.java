/*
 * Receives the operating-group response for the search page and feeds the presenter. Each group
 * first gets its list position as its index. The group with alias AndHotWords is then split into
 * wrapped groups: wrapped index 1 becomes the default search word and index 2 the hot-search list.
 * Loading is hidden on both success and failure, and failure also shows the error view.
 */
package com.jalsania.bumpstobabes.search;

import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.utils.OperatingHelper;

import java.util.List;

class OperatingGroupCallback extends NetResultHandler<OperatingGroupBean> {

    final SearchPresenter presenter;

    OperatingGroupCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, OperatingGroupBean data, Object extra) {
        handleResult(code, popup, data, extra);
    }

    protected void handleResult(Code code, Popup popup, OperatingGroupBean data, Object extra) {
        List<OperatingGroup> operatingGroups = data.operGroups;
        // The null check sits in the loop condition, so a missing list skips the numbering without
        // an exception.
        for (int i = 0; operatingGroups != null && i < operatingGroups.size(); i++) {
            operatingGroups.get(i).index = i;
        }
        if (operatingGroups != null && !operatingGroups.isEmpty()) {
            OperatingGroup group = OperatingHelper.findGroupByAlias(operatingGroups, "AndHotWords");
            if (group != null) {
                final List<OperatingGroup.WrapOperatingGroup> groupList = OperatingHelper.parseWrapOperatingGroups(group);
                OperatingGroup.WrapOperatingGroup group1 = OperatingHelper.findWrapGroupByIndex(groupList, 1);
                presenter.handleDefaultSearch(group1);
                OperatingGroup.WrapOperatingGroup groupHot = OperatingHelper.findWrapGroupByIndex(groupList, 2);
                presenter.handleHotSearch(group, groupHot, group.extFields);
            }
        }
        // Reached even when the list is empty or the alias is absent, so loading ends after every
        // successful response.
        presenter.view.hideLoading();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extra) {
        presenter.view.showError();
        presenter.view.hideLoading();
    }
}
