/*
 * Holds a posted review as returned by the server: score, text, pictures, follow-up review,
 * merchant reply and comment time, plus the reviewed SKU in the nested SKUInfo. fastjson maps
 * evaluation and status from the keys review and statusStr.
 */
package com.jalsania.bumpstobabes.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * 评价内容
 */
public class Evaluation {


    public SKUInfo skuInfo;
    public int score;
    /**
     * 评价内容
     */
    @JSONField(name = "review")
    public String evaluation;
    /**
     * 评价状态
     */
    @JSONField(name = "statusStr")
    public String status;
    public String[] pictures;
    /**
     * 追加评价
     */
    public String shortEvaluation;
    /**
     * 商家回复
     */
    public String replyContent;
    /**
     * 评论时间
     */
    public long commentTime;

    /**
     * 评论物所属商品的SKU信息
     */
    public static class SKUInfo {

        public String skuId;
        public String itemId;
        public String itemName;
        public String itemImage;
        public Map<String, String> description;

    }


}
