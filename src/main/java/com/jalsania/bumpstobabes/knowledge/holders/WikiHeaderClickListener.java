/*
 * Handles a tap on the card image. It logs the holder's track event when one is set, then opens
 * the topic action with the current subject's topicId and title as key/value pairs.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.text.TextUtils;
import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WikiHeaderClickListener implements View.OnClickListener {
    final SubjectCardHolder holder;
    final View view;

    WikiHeaderClickListener(SubjectCardHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!TextUtils.isEmpty(holder.trackParam)) {
            Analytics.onEvent(view.getContext(), holder.trackParam);
        }

        // The string array alternates keys and values, and String.valueOf turns a null title into
        // the text "null".
        BTRouter.startAction(holder.image.getContext(), "topic", new String[]{"topicId", String.valueOf(holder.subject.topicId), "title", String.valueOf(holder.subject.title)});
        NBSEventTraceEngine.onClickEventExit();
    }
}
