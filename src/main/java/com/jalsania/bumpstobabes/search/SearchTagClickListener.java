/*
 * Runs a search for a tapped tag, using the tapped view's displayed text as the keyword. The view
 * must be a TextView, or the cast fails.
 */
package com.jalsania.bumpstobabes.search;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 标签明细点击事件
 */
class SearchTagClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchTagClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String keyword = ((TextView) v).getText().toString();
        fragment.performSearch(keyword);
        NBSEventTraceEngine.onClickEventExit();
    }
}
