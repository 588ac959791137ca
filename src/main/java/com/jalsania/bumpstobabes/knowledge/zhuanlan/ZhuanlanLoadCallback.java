/*
 * Routes the result of one column request back to the presenter, carrying the two flags from
 * loadData so that the right loading indicator is taken down. loading is cleared only after the
 * presenter has handled the result, so a scroll-bottom trigger fired during those view updates is
 * still skipped.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import com.jalsania.bumpstobabes.entity.net.ZhuanlanWithContent;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ZhuanlanLoadCallback extends JsonResultHandler<ZhuanlanWithContent> {

    final ZhuanlanPresenter presenter;
    final boolean withProgress;
    final boolean isLoadMore;

    ZhuanlanLoadCallback(ZhuanlanPresenter presenter, boolean withProgress, boolean isLoadMore){
        this.presenter = presenter;
        this.withProgress = withProgress;
        this.isLoadMore = isLoadMore;
    }


    @Override
    public void onSuccess(Code code, Popup popup, ZhuanlanWithContent content, Object context) {

        presenter.handleResponse(content, withProgress, isLoadMore);
        presenter.loading = false;

    }

    @Override
    public void onFailure(Code code, Popup popup, Object context) {
        presenter.handleError(withProgress);
        presenter.loading = false;
    }
}
