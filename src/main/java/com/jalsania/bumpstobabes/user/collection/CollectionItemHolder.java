/*
 * Holds one collected item's row: bind stores the item and renders it in the ItemView, then
 * setEditMode shows or hides the selection image and attaches or removes the shared click listener
 * on the row root.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.widgets.ItemView;

/**
 * 我的收藏商品的ViewHolder
 */
public class CollectionItemHolder extends RecyclerView.ViewHolder{
    Item item;
    private ItemView itemView;

    ImageView selectedImage;

    //点击监听
    private final View.OnClickListener clickListener;

    public CollectionItemHolder(View itemView) {
        super(itemView);
        this.itemView = (ItemView) itemView.findViewById(R.id.itemView);
        this.selectedImage = (ImageView)itemView.findViewById(R.id.imageViewSelected);
        // Created once per holder and reused across rebinds; it reads holder.item at click time,
        // so it acts on whichever item is bound when the click happens.
        clickListener = new CollectedClickListener(this);
    }

    public void bind(Item item,int mode){
        this.item = item;
        itemView.bind(item,mode);
    }

    public void setEditMode(boolean isEditMode){
        if(isEditMode){
            selectedImage.setVisibility(View.VISIBLE);
            // A collected value of 2 shows as selected; anything else shows as unselected.
            selectedImage.setSelected(item.collected == 2);
            itemView.setViewRootClickListener(clickListener);
        }else{
            selectedImage.setVisibility(View.INVISIBLE);
            itemView.setViewRootClickListener(null);
        }
    }

}
