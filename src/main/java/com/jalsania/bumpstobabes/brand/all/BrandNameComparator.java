/*
 * Orders brands so that names whose first character uppercases to A–Z come before all others. Each
 * group is sorted by its uppercased full name. AllBrandActivity relies on this order so that its
 * "#" section for non-letter names falls at the end.
 */
package com.jalsania.bumpstobabes.brand.all;

import com.jalsania.bumpstobabes.entity.net.brand.Brand;

import java.util.Comparator;

class BrandNameComparator implements Comparator {
    final AllBrandActivity activity;

     BrandNameComparator(AllBrandActivity allBrandActivity) {
        this.activity = allBrandActivity;
    }

    public int compare(Object first, Object second) {
        return this.compareBrands((Brand)first, (Brand)second);
    }


    // Names starting with A-Z come first, sorted by name; all others follow.
    public int compareBrands(Brand first, Brand second) {
        String firstLetter = first.getBrandName().substring(0, 1).toUpperCase();
        String secondLetter = second.getBrandName().substring(0, 1).toUpperCase();
        boolean secondIsLetter = secondLetter.charAt(0) >= 65 && secondLetter.charAt(0) <= 90;
        // 65 and 90 are the char codes of 'A' and 'Z'. For example, "apple" vs "3M" gives -1
        // because only the first starts with a letter, and "bolt" vs "Avon" compares "BOLT" to
        // "AVON" and is positive.
        return firstLetter.charAt(0) >= 65 && firstLetter.charAt(0) <= 90?(secondIsLetter?first.getBrandName().toUpperCase().compareTo(second.getBrandName().toUpperCase()):-1):(secondIsLetter?1:first.getBrandName().toUpperCase().compareTo(second.getBrandName().toUpperCase()));
    }
}
