/*
 * Holds an item's detail data parsed from JSON, with nested classes for purchase limits, author
 * data and pack grouping; two fields take other JSON key names through JSONField.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

//商品信息
public class ItemInfo {

    /** 境内贸易类型 */
    public static final int TRADE_TYPE_INLAND = 1;
    /** 跨境贸易类型 */
    public static final int TRADE_TYPE_BC = 2;

    // 以下为单品需要的属性
    public long itemId;
    public String name;
    public String description;
    public String[] serviceTags;    //服务项
    public String[] images;         //商品图片
    public String detail;           //商品富文本详情（图片）
    public String service;          //服务说明
    public String returnPolicy;     //退货政策
    public String iconTag;          //商品角标btag
    /**
     * Read from the JSON key itemAuthorInfo.
     */
    @JSONField(name = "itemAuthorInfo")
    public AuthorInfo authorInfo; //作者信息
    
    /** true:上架 false:下架 */
    public boolean onSale;
    public int choseSkuCnt;
    /**
     * 推荐商品标题
     */
    public String recommend;
    /**
     * 推荐原因
     */
    public String recommendReason;
    /**
     * 未推荐原因
     */
    public String unRecommendReason;
    
    
    public long choseSkuId;
    public ItemLimit itemLimit;    //限购
    public BrandInfo brandInfo;    //品牌信息
    /**
     * Read from the JSON key relationSpecialTopic.
     */
    @JSONField(name = "relationSpecialTopic")
    public DayDayGrabCountDownInfo countDownInfo;       //日日爆 倒计时信息
    /**
     * ItemDetailInfo.isValid forces this to false when the SKU property is missing or invalid,
     * whatever the response said.
     */
    public boolean haveInv;      //有无库存
    public ItemPackInfo itemPack;

    /** 贸易类型: {@link #TRADE_TYPE_INLAND} {@link #TRADE_TYPE_BC} */
    public int tradeType;
    /**
     * 是否只能单独购买
     */
    public boolean independentSale;

    /** 是否是跨境 */
    public boolean isOverseas() {
        // Only TRADE_TYPE_BC counts; 1, 0 or any unknown trade type gives false.
        return tradeType == TRADE_TYPE_BC;
    }

    /** 是否只能立即购买 */
    public boolean onlyBuyNow() {
        // Same value as independentSale; no other state is consulted.
        return independentSale;
    }

    /**
     * 限购信息
     */
    public static class ItemLimit {
        public int limitId;     //限购id
        public int limitCount;  //限购数量
        public int leftBuyCount;    //限购剩余数量
        public int boughtCount;     //已购买数
    }

    public static final class AuthorInfo {
        public String authorCnName;     //作者名字
        public String authorAvatar;     //作者头像
        public String authentication;   //作者认证
    }
    
    /**
     * 商品联合购买
     */
    public static class ItemPackInfo{
        public String name;//包装名称
        public List<ItemPackDetailInfo> values;
        public static class ItemPackDetailInfo{
            /**
             * The item id is a String here, while ItemInfo.itemId is a long.
             */
            public String itemId;//商品id
            public String description;
        }
    }
}
