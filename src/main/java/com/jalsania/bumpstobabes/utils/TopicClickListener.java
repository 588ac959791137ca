/*
 * Opens a topic screen through the router on click, passing the topic id set earlier through
 * setTopicId. Tracing engine calls wrap each click and must stay paired around the routing call.
 */
package com.jalsania.bumpstobabes.utils;

import android.content.Context;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class TopicClickListener implements View.OnClickListener {

    private Context context;
    private String topicId;

    public TopicClickListener(Context context) {
        this.context = context;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If setTopicId was never called, String.valueOf turns the null id into the text "null",
        // which is sent as the parameter.
        BTRouter.startAction(context, "topic", new String[]{"topicId", String.valueOf(topicId)});
        NBSEventTraceEngine.onClickEventExit();
    }
}
