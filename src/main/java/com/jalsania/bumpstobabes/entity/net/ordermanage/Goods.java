package com.jalsania.bumpstobabes.entity.net.ordermanage;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.DiscountInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Goods extends NetBean {
    public String addTimeStr;
    public int skuCnt;  //sku所购买商品数量
    public String combinBuyId;
    public long addTime;
    public String description;
    @JSONField(name = "itemDiscount")
    public DiscountInfoBean discountInfo;
    public int evaluationStatus;
    public String imageUrl;
    public int itemId;
    public int leastBuyNum;
    public int mostBuyNum;
    public String params;
    public int sellingPrice;      //下单的价格
    public String sellingPriceYuan;      //下单的价格
    public int skuId;
    public String status;
    /**
     * Read from the JSON key name.
     */
    @JSONField(name = "name")
    public String title;
    public String unit;
    public int buyCount;        //sku购买量
    public int originalPrice;        //sku原价（不打折）
    public int totalPrice;  //组合商品价
    public boolean isReturning;
    public List<RefundInfo> tOrderListRefundInfos;
    public long updateTime;
    public String updateTimeStr;
    public boolean under;   //商品是否下架
    public long itemOffShelfTime;
    public String itemOffShelfTimeStr;
    public boolean combineBuy;

    /**
     * Turns the JSON object in description into "key:value" pairs, each followed by two spaces.
     * For example, {"color":"red"} gives "color:red  ". Returns "" when description is empty or
     * does not parse.
     */
    public String getDescription() {
        if (!TextUtils.isEmpty(description)) {
            try {
                StringBuilder builder = new StringBuilder();
                JSONObject object = NBSJSONObjectInstrumentation.init(description);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    builder.append(key + ":" + object.get(key) + "  ");
                }
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Same parse as getDescription, but values go through getString into a map. Always returns a
     * new map, which is empty on empty or unparsable input and never null.
     */
    public Map<String, String> getDescriptionMap() {
        Map<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(description)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(description);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    result.put(key, jsonObject.getString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
