/*
 * Handles a tap on a doctor article row. It logs the holder's track event when one is set, then
 * routes to the wiki detail page for the article's id, between the trace engine's enter and exit
 * calls.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.text.TextUtils;
import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.entity.net.DoctorArticle;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DoctorArticleClickListener implements View.OnClickListener {
    final DoctorArticleHolder holder;
    final DoctorArticle article;

    DoctorArticleClickListener(DoctorArticleHolder holder, DoctorArticle article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // trackParam is read at click time, so a value set on the holder after binding still
        // applies.
        if (!TextUtils.isEmpty(holder.trackParam)) {
            Analytics.onEvent(holder.itemView.getContext(), holder.trackParam);
        }

        BTRouter.startActionWithBumpsUrl(
                holder.itemView.getContext(),
                "bumps://wikiDetail?wikiId=" + article.id);
        NBSEventTraceEngine.onClickEventExit();
    }
}
