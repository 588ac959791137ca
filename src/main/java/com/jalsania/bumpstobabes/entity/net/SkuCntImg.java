/*
 * Network bean pairing a SKU id and count with an image string.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

public class SkuCntImg extends NetBean {
    public long skuId;
    public int skuCnt;

    public String img;
}
