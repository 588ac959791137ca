/*
 * Handles the document reply requested by loadSignInDescription. It scans the returned list for
 * the entry whose alias is SignInDescription and passes that entry's text to the view. A failure
 * is ignored, so the view keeps whatever description it had.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.DocManagement;
import com.jalsania.bumpstobabes.entity.DocManagementBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class DocManagementCallback extends NetResultHandler<DocManagementBean> {
    final BonusPointPresenter presenter;

    DocManagementCallback(BonusPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, DocManagementBean data, Object
            requestParams) {
        handleDocManagement(code, popup, data, requestParams);
    }

    protected void handleDocManagement(Code code, Popup popup, DocManagementBean data, Object
            requestParams) {
        if (data != null && data.tDocManagementList != null) {
            for (DocManagement management : data.tDocManagementList) {
                // Only the first matching entry is used. A null body, a null list or no match
                // leaves the description untouched.
                if ("SignInDescription".equals(management.aliasName)) {
                    presenter.view.setSignInDescription(management.copywriter);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object errorData) {
    }
}
