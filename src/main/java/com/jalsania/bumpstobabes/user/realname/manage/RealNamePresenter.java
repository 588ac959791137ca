/*
 * Sends the list load and delete requests for the view, each with its own callback that reports
 * back through the package-visible view field. A load shows the loading dialog only when isFirst
 * is true, and the matching callback dismisses it.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.RequestClient;

public class RealNamePresenter {

    RealNameManageView view;

    public RealNamePresenter(RealNameManageView view) {
        this.view = view;
    }

    public void loadRealNames(boolean isFirst) {

        if (isFirst) {
            view.showLoading();
        }

        RequestClient.get("/a/user/realname.json", new RealNameLoadCallback(RealNamePresenter.this, isFirst));
    }

    public void deleteRealName(int realNameId) {
        // The id goes both in the path and in a realnameId parameter; for example, id 7 posts to
        // /a/user/realname/7/del.json.
        final String url = "/a/user/realname/" + realNameId + "/del.json";
        RequestParams requestParams = new RequestParams();
        requestParams.put("realnameId", realNameId);
        BTNetService.post(url, requestParams, new RealNameDeleteCallback(RealNamePresenter.this));
    }
}
