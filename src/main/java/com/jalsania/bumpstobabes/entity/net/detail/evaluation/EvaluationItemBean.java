/*
 * Holds one product review as plain public fields, with nested holders for the reviewer and the
 * reviewed SKU. There is no logic beyond toString methods, which print every field, including the
 * nested holders through their own toString.
 */
package com.jalsania.bumpstobabes.entity.net.detail.evaluation;

import com.jalsania.android.networking.NetBean;

import java.util.List;
import java.util.Map;

public class EvaluationItemBean extends NetBean {
    public UserInfoEntity userInfo; // 用户信息
    public TSkuInfoEntity tSkuInfo; // 商品规格
    public String review; // 评审内容
    public boolean anonymity; // 是否匿名
    public long commentTime; // 评论时间
    public String replyContent; // 回复内容
    public int score; // 评分
    public List<String> pictures; // 图片列表


    /**
     * review is wrapped in single quotes and replyContent is not, so the two print differently
     * even for the same text.
     */
    @Override public String toString() {
        return "EvaluationItemBean{" +
                "userInfo=" + userInfo +
                ", tSkuInfo=" + tSkuInfo +
                ", review='" + review + '\'' +
                ", anonymity=" + anonymity +
                ", commentTime=" + commentTime +
                ", replyContent=" + replyContent +
                ", score=" + score +
                ", pictures=" + pictures +
                '}';
    }

    public static class TSkuInfoEntity {
        public String itemImage;
        public String itemName;
        /**
         * Arbitrary string-to-string pairs, printed by toString with the map's own formatting.
         */
        public Map<String,String> description;
        public long skuId;
        public long itemId;

        @Override public String toString() {
            return "TSkuInfoEntity{" +
                    "itemImage='" + itemImage + '\'' +
                    ", itemName='" + itemName + '\'' +
                    ", description=" + description +
                    ", skuId=" + skuId +
                    ", itemId=" + itemId +
                    '}';
        }
    }

    /**
     * Holds only an image string and a name; toString quotes the name but not headImg.
     */
    public static class UserInfoEntity {
        public String headImg;
        public String name;

        @Override public String toString() {
            return "UserInfoEntity{" +
                    "headImg=" + headImg +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
