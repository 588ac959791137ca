/*
 * Base row model for the all-brands list: a fixed position plus a view type, 0 for letters and 1
 * for brands.
 */
package com.jalsania.bumpstobabes.brand.all.model;

public abstract class BrandListItem {
    private int position;

    public BrandListItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public abstract int getItemType();
}
