/*
 * Toggles one item's selection in edit mode: a click flips the item's collected flag, mirrors it
 * on the check image, and posts an event that EditModePresenter turns into a selection-list
 * update.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

class CollectedClickListener implements View.OnClickListener {

    final CollectionItemHolder holder;

    CollectedClickListener(CollectionItemHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only 1 becomes 2 (selected); any other value, including 2 or an unset 0, becomes 1
        // (unselected).
        if(holder.item.collected == 1){
            holder.item.collected = 2;
        }else{
            holder.item.collected = 1;
        }

        holder.selectedImage.setSelected(!holder.selectedImage.isSelected());
        EventBus.getDefault().post(new EditModePresenter.CollectedItemEvent(holder.item));
        NBSEventTraceEngine.onClickEventExit();
    }
}
