/*
 * Binds one browsing history item row and, in edit mode, makes a tap on it toggle that item's
 * selection.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.widgets.ItemView;

public class BrowseHistoryItemViewHolder extends RecyclerView.ViewHolder {

  private ItemView itemContentView;

  private ImageView selectedImage;

  BrowseHistoryItem item;

  /**
   * Created once per holder; it reads the holder's current item at click time, so it follows each
   * rebinding.
   */
  private final View.OnClickListener clickListener;

  public BrowseHistoryItemViewHolder(View itemView) {
    super(itemView);
    this.itemContentView = (ItemView) itemView.findViewById(R.id.itemView);
    selectedImage = (ImageView) itemView.findViewById(R.id.imageViewSelected);

    clickListener = new ItemSelectClickListener(this);
  }

  public void bind(BrowseHistoryItem item, int index, boolean editMode) {
    this.item = item;
    itemContentView.bind(item.item, index);
    updateSelection(editMode);
  }

  /**
   * Every bind sets the marker image, the selected state and the click listener again, because a
   * recycled holder keeps whatever the previous item set. Outside edit mode the marker is
   * INVISIBLE, so it keeps its layout space, and the root gets no click listener.
   */
  private void updateSelection(boolean editMode) {
    if (editMode) {
      selectedImage.setVisibility(View.VISIBLE);
      itemView.setSelected(item.selected);
      itemContentView.setViewRootClickListener(clickListener);
    } else {
      selectedImage.setVisibility(View.INVISIBLE);
      itemView.setSelected(false);
      itemContentView.setViewRootClickListener(null);
    }
  }

}
