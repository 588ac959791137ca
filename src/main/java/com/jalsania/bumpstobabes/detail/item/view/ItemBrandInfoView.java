/*
 * Shows a brand's logo, name and a shortened description, and opens the brand through the router
 * on a root click. bind stores the brand so onRootClick can use its id later. A null brand hides
 * the container, and a click then only logs.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.net.detail.BrandInfo;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class ItemBrandInfoView extends RelativeLayout {

    BumpsImageView logoView;
    TextView nameView;
    TextView contentView;
    View container;

    private BrandInfo brandInfo;

    public ItemBrandInfoView(Context context) {
        this(context, null);
    }

    public ItemBrandInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBrandInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
        if (brandInfo == null) {
            container.setVisibility(GONE);
        } else {
            container.setVisibility(VISIBLE);
            // The logo's visibility follows whether a logo URL exists, but the image load below
            // runs in both cases.
            if (!TextUtils.isEmpty(brandInfo.logoImage)) {
                logoView.setVisibility(VISIBLE);
            } else {
                logoView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(brandInfo.content)) {
                String displayedContent = brandInfo.content;
                // Text longer than 100 characters is cut and "..." added, e.g. 150 characters show
                // as 103.
                if (displayedContent.length() > 100) {
                    displayedContent = displayedContent.substring(0, 100) + "...";
                }
                contentView.setText(displayedContent);
            } else {
                contentView.setText("");
            }
            nameView.setText(DetailTextUtils.concatWithSuffix(brandInfo.name, brandInfo.nameEn));

            BumpsImageLoader.displayImageWithoutPlaceholder(brandInfo.logoImage, logoView);
        }
    }

    protected void onRootClick() {
        if (brandInfo != null) {
            // Passes the brand id as a string under the key brandId.
            BTRouter.startAction(getContext(), "brand", new String[]{"brandId", String.valueOf(brandInfo.id)});
        } else {
            Log.d("ItemBrandInfoView", "onViewRootClicked() called with: " + "brandInfo is null ");
        }
    }
}
