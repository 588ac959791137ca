/*
 * Cart line for one SKU: ids, counts, prices, tax fields, availability and discount. Its one
 * method turns the JSON in description into readable "key:value " text.
 */
package com.jalsania.bumpstobabes.entity;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.entity.net.DiscountInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Iterator;

import org.json.JSONObject;

public class CartSKU {

    public long skuId;
    public long itemId;
    public int buyCount;
    public int skuCnt;
    public String imageUrl;
    public String name;
    public String description;

    public float sellingPriceYuan;
    public float priceAfterDiscountYuan;
    public String productTaxFeeYuan;
    public float postTaxRate;
    public String postTaxExplain;
    public boolean isSkuAvailable; // 是否可以购买
    public boolean under;

    public String params;

    public boolean showTaxExpression = false;

    public DiscountInfoBean itemDiscount;

    /**
     * For example, {"color":"red","size":"M"} gives "color:red size:M " with a trailing space,
     * keys in JSONObject's order. A null or empty description returns "", and so does JSON that is
     * not an object or fails to parse; partial output is discarded.
     */
    public String itemDescription() {
        if (!TextUtils.isEmpty(description)) {
            try {
                StringBuilder builder = new StringBuilder();
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(description);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // String.valueOf turns numbers, nested objects and JSONObject.NULL into text
                    // as well.
                    String value = String.valueOf(jsonObject.get(key));
                    builder.append(key + ":" + value + " ");
                }
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
