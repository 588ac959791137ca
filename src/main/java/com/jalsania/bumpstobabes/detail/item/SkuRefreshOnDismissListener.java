/*
 * On popup dismissal, fades the activity's mask out, then rebinds the item detail view with the
 * item's current SKU property and one SKU info chosen from that property.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;
import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.entity.net.detail.SKUProperty;

class SkuRefreshOnDismissListener implements PopupWindow.OnDismissListener {

    final ItemDetailActivity activity;

    SkuRefreshOnDismissListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setMaskVisibility(activity, R.anim.fade_out, View.INVISIBLE);
        SKUProperty skuProperty = activity.mItemDetailInfo.skuProperty;
        SKUInfo skuInfo = null;
        // The selected SKU info wins when there is one; otherwise the default is bound, so the
        // view matches whatever the popup left selected.
        if (skuProperty.getSelectedSKUInfo() == null) {
            skuInfo = skuProperty.getDefaultSKUInfo();
        } else {
            skuInfo = skuProperty.getSelectedSKUInfo();
        }
        activity.mItemDetailView.bindSkuProperty(skuProperty);
        activity.mItemDetailView.bindSkuInfo(skuInfo);
    }
}
