/*
 * Orders Integer widths ascending for ImageSizeConfig. Entries are unboxed, so a null entry throws
 * NullPointerException.
 */
package com.jalsania.bumpstobabes.utils.image;

import java.util.Comparator;

final class SizeComparator implements Comparator<Integer> {
    @Override
    public int compare(Integer left, Integer right) {
        int result = 0;
        if(left < right){
            result = -1;
        }else if(left > right){
            result = 1;
        }
        return result;
    }
}
