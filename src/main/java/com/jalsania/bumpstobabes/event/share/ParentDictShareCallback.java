/*
 * Once a parent-dictionary cover image has loaded, draws a share card with the entry's title,
 * cover, abstract text and a QR code. It renders the card offscreen through ViewDrawableSpan and
 * saves the bitmap in DiskCache under imageKey. The card's link and QR code point to one fixed
 * parent-dictionary address rather than to the entry.
 */
package com.jalsania.bumpstobabes.event.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.event.ViewDrawableSpan;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.qrcode.encode.QrCodeEncoder;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.utils.image.ImageLoadingAdapter;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

final class ParentDictShareCallback extends ImageLoadingAdapter {
    final String imageKey;
    final Context context;
    final ParentDictEntity entity;

    ParentDictShareCallback(String imageKey, Context context, ParentDictEntity entity) {
        this.imageKey = imageKey;
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // An existing bitmap under imageKey means the card was already made, so nothing is drawn
        // again.
        if (DiskCache.loadBitmap(imageKey) != null) {
            return;
        }

        // No entry id is added, so every entry's QR code encodes the same URL.
        String url = AppDomain.getInstance().getMainDomain() + context.getString(R.string.share_parentdic_url);

        View shareView = LayoutInflater.from(context).inflate(R.layout.view_parentdict_share, null);
        TextView tvTitle = (TextView)shareView.findViewById(R.id.mTextViewTitle);
        BumpsImageView ivCover = (BumpsImageView)shareView.findViewById(R.id.mBumpsImageViewCover);
        TextView tvContent = (TextView)shareView.findViewById(R.id.mTextViewContent);
        ImageView ivQrcode = (ImageView)shareView.findViewById(R.id.mImageViewQRCode);

        tvTitle.setText(entity.title);
        ivCover.setImageBitmap(loadedImage);
        tvContent.setText(entity.abstractText);

        // The QR code uses the same 166 by 166 request with the launcher icon as the item share
        // card.
        Bitmap qrBitmap = QrCodeEncoder.createQrBitmap(url,
                166, 166,
                NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher),
                null);
        ivQrcode.setImageBitmap(qrBitmap);


        ViewDrawableSpan drawableSpan = new ViewDrawableSpan(context, shareView);
        // Unspecified specs let the card take its natural size.
        int width = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
        Bitmap shareBitmap = drawableSpan.renderToBitmap(Bitmap.Config.ARGB_8888, width, height);
        // Saved with no size limit, unlike the item card, which uses saveBitmapLimited.
        DiskCache.saveBitmap(imageKey, shareBitmap);
    }
}
