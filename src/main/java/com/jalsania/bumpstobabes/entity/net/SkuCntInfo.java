/*
 * SKU id and count bean; the count defaults to 1 unless overwritten.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

public class SkuCntInfo extends NetBean {

    public SkuCntInfo(){

    }
    public int skuCnt = 1;
    public long skuId;
}
