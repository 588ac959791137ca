/*
 * Handles taps on an article card's header by starting the BTRouter action "zhuanlan" with an "id"
 * taken from article.simpleZhuanlan. The card attaches this listener only when simpleZhuanlan is
 * non-null.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.view.View;

import com.jalsania.bumpstobabes.entity.net.DoctorArticle;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ZhuanlanClickListener implements View.OnClickListener {

    final DoctorArticleItemView itemView;

    final DoctorArticle article;

    ZhuanlanClickListener(DoctorArticleItemView itemView, DoctorArticle article) {
        this.itemView = itemView;
        this.article = article;
    }

    @Override
    public void onClick(View v){
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Concatenating with "" turns the id into a string, so id 12 becomes {"id", "12"}.
        BTRouter.startAction(itemView.getContext(), "zhuanlan", new String[]{"id", "" + article.simpleZhuanlan.id});
        NBSEventTraceEngine.onClickEventExit();
    }
}
