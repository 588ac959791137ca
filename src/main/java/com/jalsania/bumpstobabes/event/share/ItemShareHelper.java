/*
 * Draws share images for products and parent-dictionary entries and stores them in DiskCache under
 * a key the caller chooses. Nothing is returned, so callers read the image back by that key. The
 * public entry points first fetch the cover through BumpsImageLoader with a callback object, and
 * that callback later calls the package-private price methods. Without a cover URL the price
 * methods run at once with a null bitmap. Both price methods format the price and hand off to
 * generateShareImage, which fills a card, adds a QR code for the item link and renders the card
 * offscreen.
 */
package com.jalsania.bumpstobabes.event.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDetailInfo;
import com.jalsania.bumpstobabes.event.ViewDrawableSpan;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.qrcode.encode.QrCodeEncoder;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class ItemShareHelper {

    public static void shareItem(Context context, Item item, String imageKey) {
        if (item == null) {
            return;
        }
        // Defaults to one SKU when the item has no skuSuitIndex. The count only matters in
        // generateShareImage, where more than one changes the name line.
        int skuCount = 1;
        if (item.skuSuitIndex != null) {
            skuCount = item.skuSuitIndex.skuCnt;
        }
        long itemId = item.itemId;
        String itemName = item.title;
        final String imgUrl = item.coverImg;
        if (!TextUtils.isEmpty(imgUrl)) {
            // This call is asynchronous: the share image is produced later in ItemShareCallback,
            // so it may not exist yet when this method returns.
            BumpsImageLoader.loadImage(imgUrl, new ItemShareCallback(imageKey, item, context, itemId, skuCount, itemName));
        } else {
            shareItemWithPrice(null, imageKey,item, context, itemId, skuCount, itemName);
        }
    }

    public static void shareItemDetail(Context context, ItemDetailInfo itemInfo, String imageKey) {
        // Both the wrapper and its nested itemInfo must be present; otherwise nothing is
        // generated.
        if (itemInfo == null || itemInfo.itemInfo == null) {
            return;
        }

        int skuCount = itemInfo.itemInfo.choseSkuCnt;
        long itemId = itemInfo.itemInfo.itemId;
        String itemName = itemInfo.itemInfo.name;

        String imgUrl = null;
        // Only the first image is used as the cover. A null or empty array falls through to the
        // no-image path.
        if(itemInfo.itemInfo.images != null &&itemInfo.itemInfo.images.length>0)
        {
            imgUrl = itemInfo.itemInfo.images[0];
        }

        if(!TextUtils.isEmpty(imgUrl)){
            BumpsImageLoader.loadImage(imgUrl, new ItemDetailShareCallback(imageKey, itemInfo, context, itemId, skuCount, itemName));
        }
        else
        {
            shareDetailWithPrice(null, imageKey, itemInfo, context, itemId, skuCount, itemName);
        }
    }

    static void shareDetailWithPrice(Bitmap itemBitmap, String imageKey, ItemDetailInfo itemDetailInfo, Context context, long itemId, int skuCount, String itemName) {
        // Returns early when a bitmap already exists under imageKey, so a repeated share reuses
        // the cached image instead of drawing it again.
        if (DiskCache.loadBitmap(imageKey) != null) {
            return;
        }

        long priceMax = itemDetailInfo.skuProperty.findMaxPrice();
        long priceMin = itemDetailInfo.skuProperty.findMinPrice();
        String strPrice;
        // Prices are in hundredths. A min and max of 1999 pass 19.99 to the single-price pattern,
        // while 1999 and 2999 pass 19.99 and 29.99 to the range pattern.
        if (priceMin == priceMax) {
            strPrice = context.getString(R.string.text_item_price_pattern, (priceMin * 1.0) / 100);
        } else {
            strPrice = context.getString(R.string.item_price_range_pattern, (priceMin * 1.0) / 100,
                    (priceMax * 1.0) / 100);
        }

        generateShareImage(itemBitmap, imageKey, context, itemId, skuCount, itemName, strPrice);
    }
    static void shareItemWithPrice(Bitmap itemBitmap, String imageKey, Item item, Context context, long itemId, int skuCount, String itemName) {
        if (DiskCache.loadBitmap(imageKey) != null) {
            return;
        }

        long priceMax = item.maxPrice;
        long priceMin = item.minPrice;
        String strPrice;
        if (priceMin == priceMax) {
            strPrice = context.getString(R.string.text_item_price_pattern, (priceMin * 1.0) / 100);
        } else {
            strPrice = context.getString(R.string.item_price_range_pattern, (priceMin * 1.0) / 100,
                    (priceMax * 1.0) / 100);
        }
        generateShareImage(itemBitmap, imageKey, context, itemId, skuCount, itemName, strPrice);
    }

    private static void generateShareImage(Bitmap itemBitmap, String imageKey, Context context, long itemId, int skuCount, String itemName,String strPrice ){

        // The link is the main domain followed by the share_item_link pattern filled with itemId.
        // The same text is encoded into the QR code below.
        String url = AppDomain.getInstance().getMainDomain() + context.getString(R.string.share_item_link, itemId);
            View shareView = LayoutInflater.from(context).inflate(R.layout.view_item_wechat_circle_share, null);
            ImageView ivItem = (ImageView)shareView.findViewById(R.id.mImageViewItem);
            TextView tvName = (TextView)shareView.findViewById(R.id.mTextViewName);
            TextView tvPrice = (TextView)shareView.findViewById(R.id.mTextViewPrice);
            ImageView ivQrcode = (ImageView)shareView.findViewById(R.id.mImageViewQRCode);
            // With no bitmap, the image view keeps whatever the layout defines.
            if(itemBitmap!=null)
            {
                ivItem.setImageBitmap(itemBitmap);
            }

            // Several SKUs use the sku_cnt_info pattern with the count and name, rendered as HTML.
            // One SKU or fewer shows the plain name.
            if (skuCount > 1) {
                tvName.setText(Html.fromHtml(context.getString(R.string.sku_cnt_info, skuCount, itemName)));
            } else {
                tvName.setText(itemName);
            }
            tvPrice.setText(strPrice);
            // The QR code is requested at 166 by 166, with the launcher icon passed as an extra
            // bitmap.
            Bitmap qrBitmap = QrCodeEncoder.createQrBitmap(url,
                    166, 166,
                    NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher),
                    null);
            ivQrcode.setImageBitmap(qrBitmap);

            ViewDrawableSpan drawableSpan = new ViewDrawableSpan(context, shareView);
            int width = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
            // Unspecified specs let the card render at its natural layout size.
            Bitmap shareBitmap = drawableSpan.renderToBitmap(Bitmap.Config.ARGB_8888, width, height);
            // The limit argument is 500 * 1024 = 512000.
            DiskCache.saveBitmapLimited(imageKey, shareBitmap, 500 * 1024);

    }

    public static void shareParentDict(Context context, final ParentDictEntity entity, String imageKey) {
        // The entity's cover URL is loaded directly, and the share image is built in
        // ParentDictShareCallback once the cover arrives.
        BumpsImageLoader.loadImage(entity.cover, new ParentDictShareCallback(imageKey, context, entity));
    }

}
