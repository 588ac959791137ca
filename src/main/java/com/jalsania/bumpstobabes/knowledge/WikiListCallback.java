/*
 * Reports the result of a wiki list request back to the presenter. On success the page data goes
 * to onWikiListLoaded, and on failure onWikiListLoadFailed is called; both calls pass two true
 * flags.
 */
package com.jalsania.bumpstobabes.knowledge;

import com.jalsania.bumpstobabes.entity.WikiEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * Callback for load wiki list.
 *
 */
class WikiListCallback extends JsonResultHandler<CommonPagerBean<WikiEntity>> {

    final KnowledgePresenter owner;

    WikiListCallback(KnowledgePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Code code, Popup popup, CommonPagerBean<WikiEntity> data, Object extra) {
        handleWikiPage(code, popup, data, extra);
    }

    public void handleWikiPage(Code code, Popup popup, CommonPagerBean<WikiEntity> data, Object extra) {
        owner.onWikiListLoaded(data, true, true);
        // The presenter's wikiLoading flag is cleared only after its handler returns, on both the
        // success and the failure path, so the flag is still set while the result is being
        // handled.
        owner.wikiLoading = false;
    }

    @Override
    public void onFailure(Code code, Popup popup, Object data) {
        owner.onWikiListLoadFailed(true, true);
        owner.wikiLoading = false;
    }
}
