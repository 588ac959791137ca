/*
 * Handles a tap on a hot-search operating item. It reads the item's content from the view's tag,
 * records an ad click with a generated channel tag, then opens the item's action through the
 * router with a showScanQR parameter appended. The content's action is changed only for the
 * routing call and is restored afterwards.
 */
package com.jalsania.bumpstobabes.search;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.statistics.AdStatistics;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OperatingClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    OperatingClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A view without an OperatingContent tag under this key is ignored, apart from the trace
        // calls.
        if (v.getTag(R.id.hot_search_content) instanceof Operating.OperatingContent) {
            Operating.OperatingContent content = (Operating.OperatingContent) v.getTag(R.id.hot_search_content);
            ChannelTag channelTag = fragment.generateSpm(v, content);
            AdStatistics.trackClick(fragment.getActivity(), "Operation", content, channelTag);
            String originalAction = content.action;
            if (content.action != null) {
                if (!content.action.contains("?")) {
                    // The separator depends on whether a query string already exists: for action
                    // a/b and value v the result is a/b?showScanQR=v, while for a/b?x=1 it is
                    // a/b?x=1&showScanQR=v.
                    content.action = content.action + "?showScanQR=" + fragment.showScanQR;
                } else {
                    content.action = content.action + "&showScanQR=" + fragment.showScanQR;
                }
            }
            BTRouter.startActionWithBumpsUrl(fragment.getActivity(), content.actionWithRefParamsAndParams(channelTag));
            // Restoring the saved action leaves the tag's content object as it was, so a second
            // tap does not append the parameter twice.
            content.action = originalAction;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
