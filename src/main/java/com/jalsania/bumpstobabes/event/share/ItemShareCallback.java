/*
 * Keeps an Item and its derived id, SKU count and name until the cover image loads. It then
 * forwards the bitmap to ItemShareHelper.shareItemWithPrice, which draws and caches the share
 * image.
 */
package com.jalsania.bumpstobabes.event.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.utils.image.ImageLoadingAdapter;

final class ItemShareCallback extends ImageLoadingAdapter {
    final String imageKey;
    final Item item;
    final Context context;
    final long itemId;
    final int skuCount;
    final String itemName;

    ItemShareCallback(String imageKey, Item item, Context context,
                      long itemId, int skuCount, String itemName) {
        this.imageKey = imageKey;
        this.item = item;
        this.context = context;
        this.itemId = itemId;
        this.skuCount = skuCount;
        this.itemName = itemName;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ItemShareHelper.shareItemWithPrice(bitmap, imageKey,item, context, itemId, skuCount, itemName);
    }
}
