/*
 * Handles the reply to OperatingGroupLoader's operating-list request for one category id. On
 * success it stores the operatings in the loader and sends the built groups to the loader's
 * listener. On failure it stores an empty list and sends an empty group list.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.ArrayList;

class OperatingListCallback extends NetResultHandler<OperatingBean> {

    final OperatingGroupLoader owner;

    final long categoryId;

    OperatingListCallback(OperatingGroupLoader owner, long categoryId) {
        this.owner = owner;
        this.categoryId = categoryId;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, OperatingBean response, Object context) {
        onOperatingResponse(code, popup, response, context);
    }

    protected void onOperatingResponse(Code code, Popup popup, OperatingBean response, Object context) {
        // A null response leaves the stored list unchanged and does not notify the listener.
        if (response != null) {
            owner.operatings = response.operatings;
            if (owner.listener != null) {
                owner.listener.onGetOperatingGroupList(owner.buildOperatingGroups(response.operatings, categoryId));
            }
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object context) {
        // Failure still notifies the listener with an empty list, so the caller is not left
        // waiting for groups.
        owner.operatings = new ArrayList<>();
        if (owner.listener != null) {
            owner.listener.onGetOperatingGroupList(new ArrayList<OperatingGroup>());
        }
    }
}
