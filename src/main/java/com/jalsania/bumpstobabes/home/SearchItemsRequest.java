/*
 * Request wrapper for item searches that swaps the presenter's item list for the returned results.
 * Success re-enables load-more, empties the presenter's items and passes the bean to
 * onItemsLoaded; failure re-enables load-more and shows the error view.
 */
package com.jalsania.bumpstobabes.home;

import android.util.Log;

import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class SearchItemsRequest extends RequestManager.WrappedRequest<SearchItemsBean> {


    final SubChannelPresenter presenter;

    SearchItemsRequest(SubChannelPresenter presenter,
                       Map<String, String> paramsMap,
                       String serverPath,
                       RequestManager.RequestMethod requestMethod,
                       Object tag) {
        super(paramsMap, serverPath, requestMethod, tag);
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, SearchItemsBean o, Object requestTag) {
        SearchItemsBean searchItemsBean = o;

        handleSearchSuccess(code, popup, searchItemsBean, requestTag);

    }

    public void handleSearchSuccess(Code code, Popup popup, SearchItemsBean searchItemsBean, Object requestTag) {

        // The tag carries the block id, so blockId 3 logs under "SubChanelPresenter3".
        Log.d("SubChanelPresenter" + presenter.blockId, "getSearchItem->" + "onRequestSuccess");
        presenter.view.setCanLoadMore(true);

        // Clearing first means onItemsLoaded sees none of the earlier items.
        presenter.items.clear();

        presenter.onItemsLoaded(searchItemsBean);
    }

    @Override
    public void onRequestFail(Code code, Popup popup, Object requestTag) {
        // Load-more is re-enabled on failure as well as on success.
        presenter.view.setCanLoadMore(true);
        presenter.view.showError();
    }
}
