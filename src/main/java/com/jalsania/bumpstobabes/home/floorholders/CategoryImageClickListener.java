/*
 * Holds the category-tags holder, the wrapped group and the picture's content, and a tap opens the
 * URL that FloorClicks.action builds from them.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.router.BTRouter;

/**
 * A tap on the picture of the category-tags floor opens its action.
 */
class CategoryImageClickListener implements View.OnClickListener {

    final CategoryTagsViewHolder holder;
    final OperatingGroup.WrapOperatingGroup group;
    final Operating.OperatingContent content;

    CategoryImageClickListener(CategoryTagsViewHolder holder, OperatingGroup.WrapOperatingGroup group, Operating.OperatingContent content) {
        this.holder = holder;
        this.group = group;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The group's own index is read at tap time and used as the clicked position, where a tag
        // tap passes its tag index.
        BTRouter.startActionWithBumpsUrl(v.getContext(), FloorClicks.action(holder, content, group.index));
    }
}
