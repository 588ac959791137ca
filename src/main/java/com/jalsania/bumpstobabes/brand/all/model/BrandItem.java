/*
 * Wraps a Brand and its list position as a row of type 1 for the all-brands list.
 */
package com.jalsania.bumpstobabes.brand.all.model;

import com.jalsania.bumpstobabes.entity.net.brand.Brand;

public class BrandItem extends BrandListItem {

    private Brand brand;

    public BrandItem(Brand brand, int position) {
        super(position);
        this.brand = brand;
    }

    // view type of a brand row
    @Override
    public int getItemType() {
        return 1;
    }

    public Brand getBrand() {
        return brand;
    }

}
