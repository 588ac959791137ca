/*
 * Click handler on each suggestion row's text. It reads the holder's listener at click time, so a
 * listener set after construction is used, and clicks are ignored while none is set.
 */
package com.jalsania.bumpstobabes.search;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SuggestionClickHandler implements View.OnClickListener {

    final SuggestionViewHolder holder;

    SuggestionClickHandler(SuggestionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.listener != null) {
            holder.listener.onSuggestionClick(((TextView) v).getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
