/*
 * Holds the holder, a tag's index and its content, and a tap opens the URL that FloorClicks.action
 * builds from them.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;

/**
 * A tap on one tag of the category-tags floor opens that tag's action.
 */
class CategoryTagClickListener implements View.OnClickListener {

    final CategoryTagsViewHolder holder;
    final String groupId;
    final int index;
    final Operating.OperatingContent content;

    CategoryTagClickListener(CategoryTagsViewHolder holder, String groupId, int index, Operating.OperatingContent content) {
        this.holder = holder;
        this.groupId = groupId;
        this.index = index;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The index is the tag's position, fixed when the listener was built for that tag.
        BTRouter.startActionWithBumpsUrl(v.getContext(), FloorClicks.action(holder, content, index));
    }
}
