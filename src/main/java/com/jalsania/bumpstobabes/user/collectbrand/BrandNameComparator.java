/*
 * Sorts brands so names whose first character, upper-cased, is A to Z come before all others, and
 * within each group by the whole upper-cased name. E.g. "apple" sorts before "Zara" ("APPLE" <
 * "ZARA"), and "3M" or a name starting with a Chinese character after both.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import com.jalsania.bumpstobabes.entity.net.brand.Brand;

import java.util.Comparator;

class BrandNameComparator implements Comparator<Brand> {
    final CollectBrandActivity activity;

    BrandNameComparator(CollectBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Brand brand1, Brand brand2) {
        return compareBrands(brand1, brand2);
    }

    public int compareBrands(Brand brand1, Brand brand2) {
        String brand1Name = brand1.getBrandName().substring(0, 1).toUpperCase();
        String brand2Name = brand2.getBrandName().substring(0, 1).toUpperCase();

        if ((brand1Name.charAt(0) < 'A') || (brand1Name.charAt(0) > 'Z')) {
            boolean brand2Other = (brand2Name.charAt(0) < 'A') || (brand2Name.charAt(0) > 'Z');
            // Two names outside A to Z compare by full upper-cased name; one such name against a
            // letter name returns 1, placing it after.
            return brand2Other ? brand1.getBrandName().toUpperCase().compareTo(brand2.getBrandName().toUpperCase()) : 1;
        } else if ((brand2Name.charAt(0) < 'A') || (brand2Name.charAt(0) > 'Z')) {
            return -1;
        } else {
            return brand1.getBrandName().toUpperCase().compareTo(brand2.getBrandName().toUpperCase());
        }
    }
}
