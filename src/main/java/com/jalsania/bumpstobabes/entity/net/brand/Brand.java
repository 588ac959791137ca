/*
 * Holds a brand's id, logo, names and collected flag, and builds one display name from those
 * names.
 */
package com.jalsania.bumpstobabes.entity.net.brand;

import android.text.TextUtils;

/**
 * 国际品牌
 */
public class Brand {

    /**
     * 品牌id
     */
    public int brandId;

    /**
     * logo
     */
    public String logo;

    /**
     * 英文名
     */
    public String nameEn;

    /**
     * 中文名
     */
    public String nameCn;

    /**
     * 品牌名
     */
    public String brandName;

    public boolean collect;

    /**
     * Prefers a non-empty brandName. Otherwise it returns nameEn alone when nameCn is empty, or
     * both names together, so nameEn "A" with nameCn "B" gives "A(B)".
     */
    public String getBrandName() {
        if (!TextUtils.isEmpty(brandName)) {
            return brandName;
        }
        if (TextUtils.isEmpty(nameCn)) {
            return nameEn;
        } else {
            return nameEn + "(" + nameCn + ")";
        }
    }

}
