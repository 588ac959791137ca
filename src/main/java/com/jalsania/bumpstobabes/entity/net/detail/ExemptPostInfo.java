/*
 * Holds free-postage data from a response: an array of SKU ids named blackSkuIds and a trigger
 * price kept as text.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import com.jalsania.android.networking.NetBean;

//免邮信息类
public class ExemptPostInfo extends NetBean {
    public long[] blackSkuIds;
    public String triggerPrice;

}
