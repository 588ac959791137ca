/*
 * Holder for one return request; the activity fills it, and the presenter validates and sends it.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import java.util.List;

public class ReturnGoodsParams {
    long orderId;
    long orderSkuId;
    int num;
    String price;
    String reason;
    String content;
    List<String> pictures;
}
