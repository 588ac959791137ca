/*
 * Handles a tap on one SingleChoiceDialog item. It records the item's index as the chosen
 * position, marks that item selected and every other item unselected, then informs the listener
 * through onItemChoose. The dialog stays open, so several taps can change the choice before a
 * footer button reports it.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SingleChoiceItemListener implements View.OnClickListener {
    final SingleChoiceDialog dialog;
    final int position;

    SingleChoiceItemListener(SingleChoiceDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.mCurrentChosenPositon = position;

        if (dialog.mItemList != null) {
            for (int i = 0; i < dialog.mItemList.size(); i++) {
                if (i != dialog.mCurrentChosenPositon) {
                    dialog.mItemList.get(i).setSelected(false);
                } else {
                    dialog.mItemList.get(i).setSelected(true);
                }
            }
        }

        if (dialog.mListener != null) {
            dialog.mListener.onItemChoose(dialog, position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
