/*
 * Shows one brand row: the constructor inflates the layout, finds the logo and name views and
 * attaches a click listener, and bind fills them from a BrandItem.
 */
package com.jalsania.bumpstobabes.brand.all.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.brand.all.model.BrandItem;
import com.jalsania.bumpstobabes.brand.all.model.BrandListItem;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class BrandViewHolder extends BrandListViewHolder {

    private BumpsImageView logoView;
    private TextView nameView;

    /**
     * Package-visible so BrandClickListener can read the bound brand; stays null until the first
     * bind with a BrandItem.
     */
    BrandItem item;

    public BrandViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_brand, parent, false));
        logoView = (BumpsImageView) itemView.findViewById(R.id.mImageBrand);
        nameView = (TextView) itemView.findViewById(R.id.mTextViewBrand);
        itemView.setOnClickListener(new BrandClickListener(this));
    }

    @Override
    public void bind(BrandListItem item) {
        // Other item types are ignored, and the brand from the previous bind stays in place.
        if (item instanceof BrandItem) {
            this.item = (BrandItem) item;
            nameView.setText(this.item.getBrand().getBrandName());
            // The logo is requested at the width of the collect_brand_image_width dimension, in
            // pixels.
            int reqWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.collect_brand_image_width);
            BumpsImageLoader.displayImageWithSize(this.item.getBrand().logo, logoView, reqWidth);
        }
    }

}
