/*
 * Item list adapter whose appendItems adds to the inherited list without notifying, so callers
 * must call a notify method afterwards.
 */
package com.jalsania.bumpstobabes.user;

import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.items.ItemListAdapter;

import java.util.Collection;

public class UserAdapter extends ItemListAdapter {
    public void appendItems(Collection<? extends Item> more) {
        mItems.addAll(more);
    }
}
