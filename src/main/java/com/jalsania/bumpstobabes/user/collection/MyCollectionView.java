/*
 * View contract for the collection screen: the paged list callbacks of LoadMoreView plus setTitle
 * with the total count.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.entity.Item;

public interface MyCollectionView extends LoadMoreView<Item>{

    /** 调整界面上的title*/
    void setTitle(int allItemCount);
}
