/*
 * Handles slot events for a PickImageViewHolder. A pick request is stored on the holder and passed
 * to its callback. A removal shifts the later slots one place left.
 */
package com.jalsania.bumpstobabes.evaluate;

class PickImageListListener
        implements PickImageItem.PickImageItemListener {
    final PickImageViewHolder holder;

    PickImageListListener(PickImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPickRequest(final PickImageItem.PickImageAction pickImageAction) {
        holder.pickImageInfo = pickImageAction;
        if (null != holder.callback) holder.callback.onPickImage(holder);
    }

    @Override
    public void onUploadStateChanged(boolean uploading) {
    }

    @Override
    public void onRemoveImage(int index) {
        // 有图片正在上传时不允许删除
        for (int i = 0; i <= holder.lastAddedIndex; i++) {
            PickImageItem pickImageItem = holder.pickImageItems.get(i);
            if (pickImageItem.getState().getState() == 2) {
                return;
            }
        }

        // Example with lastAddedIndex 2 and removing index 1: slot 1 takes slot 2's state, slot 2
        // becomes the add slot, slot 3 is hidden, and lastAddedIndex drops to 1.
        for (int i = 0; i <= holder.lastAddedIndex - index; i++) {
            PickImageItem current = holder.pickImageItems.get(i + index);
            int nextIndex = i + index + 1;
            if (nextIndex <= holder.lastAddedIndex) {
                PickImageItem next = holder.pickImageItems.get(nextIndex);
                current.setState(next.getState());
            } else {
                current.showAddState();
            }
        }
        // When every slot was filled, there is no add slot beyond the last one to hide.
        if (holder.lastAddedIndex < holder.maxCount - 1) {
            holder.pickImageItems.get(holder.lastAddedIndex + 1).showGoneState();
        }
        holder.lastAddedIndex--;
    }

}
