/*
 * Holds item-detail share data across an asynchronous image load. Once the cover bitmap arrives,
 * it passes the bitmap and the stored values to ItemShareHelper.shareDetailWithPrice, which
 * renders the share image and caches it under imageKey.
 */
package com.jalsania.bumpstobabes.event.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.bumpstobabes.entity.net.detail.ItemDetailInfo;
import com.jalsania.bumpstobabes.utils.image.ImageLoadingAdapter;

final class ItemDetailShareCallback extends ImageLoadingAdapter {
    final String imageKey;
    final ItemDetailInfo itemInfo;
    final Context context;
    final long itemId;
    final int skuCount;
    final String itemName;

    ItemDetailShareCallback(String imageKey, ItemDetailInfo itemInfo, Context context,
                            long itemId, int skuCount, String itemName) {
        this.imageKey = imageKey;
        this.itemInfo = itemInfo;
        this.context = context;
        this.itemId = itemId;
        this.skuCount = skuCount;
        this.itemName = itemName;
    }

    /**
     * Only completion is handled here; other loading events get whatever ImageLoadingAdapter does.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ItemShareHelper.shareDetailWithPrice(bitmap, imageKey,itemInfo, context, itemId, skuCount, itemName);
    }
}
