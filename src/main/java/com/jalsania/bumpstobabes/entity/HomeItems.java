/*
 * Describes one home-page block: either an HTML theme entry opened by topicId, or a horizontally
 * scrolled list of items with price ranges, as the flags showHtml, showItems and showCover select.
 * equals and hashCode compare by field values, so two separately parsed blocks with identical
 * content are equal.
 */
package com.jalsania.bumpstobabes.entity;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;

/**
 * 首页商品数据，主题或横划效果
 */
public class HomeItems {

    /**
     * Alias string for one block; the array below holds just this one alias.
     */
    public static final String HOME_ITEM_ALIAS_BUY_BUY_BUY = "AndAllBuy";
    public static final String[] HOME_EVERY_BODY_BUY_BUY_BUY = {HOME_ITEM_ALIAS_BUY_BUY_BUY};

    public String coverImg;//封面主图
    public String title;//标题
    public boolean showHtml;
    public long minMarketPrice;//最小市场价
    public String htmlContent;//【非HTML使用】
    public boolean showCover;//【非HTML使用】是否显示封面主图
    public String tags;//标签
    public long catId;
    public boolean showItems;//【HTML使用】是否显示横划列表效果
    public long minPrice;//最低价，【横划效果用】
    public long brandId;//品牌Id
    public String aliasName; //别名
    public boolean online;
    public String catName;
    public long maxPrice;//max price，【横划效果用】
    public long maxMarketPrice;//max market price，【横划效果用】
    public CommonPagerBean<Item> items;//items,【横划效果用】
    public long topicId;//【HTML使用】主题Id，打开一个HTML详情用

    /**
     * Compares primitives first, then strings and items with null-safe equality, where two nulls
     * match. aliasName is not compared, so blocks that differ only in alias are equal. items is
     * compared with CommonPagerBean's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeItems homeItems = (HomeItems) o;

        if (showHtml != homeItems.showHtml) return false;
        if (minMarketPrice != homeItems.minMarketPrice) return false;
        if (catId != homeItems.catId) return false;
        if (showItems != homeItems.showItems) return false;
        if (minPrice != homeItems.minPrice) return false;
        if (brandId != homeItems.brandId) return false;
        if (online != homeItems.online) return false;
        if (showCover != homeItems.showCover) return false;
        if (maxPrice != homeItems.maxPrice) return false;
        if (maxMarketPrice != homeItems.maxMarketPrice) return false;
        if (topicId != homeItems.topicId) return false;
        if (coverImg != null ? !coverImg.equals(homeItems.coverImg) : homeItems.coverImg != null)
            return false;
        if (title != null ? !title.equals(homeItems.title) : homeItems.title != null) return false;
        if (htmlContent != null ? !htmlContent.equals(homeItems.htmlContent) : homeItems.htmlContent != null)
            return false;
        if (tags != null ? !tags.equals(homeItems.tags) : homeItems.tags != null) return false;
        if (catName != null ? !catName.equals(homeItems.catName) : homeItems.catName != null)
            return false;
        // Null-safe comparison of items; the double negation returns true only when both are null
        // or they are equal.
        return !(items != null ? !items.equals(homeItems.items) : homeItems.items != null);

    }

    /**
     * Combines the same fields that equals checks, so equal blocks hash alike. Each long has its
     * high 32 bits folded into the low ones by XOR before the int cast; for example, 2^32 + 5
     * gives 5 ^ 1 = 4. Each step multiplies the running result by 31 and adds the next field's
     * hash, with null strings and a null items adding 0.
     */
    @Override
    public int hashCode() {
        int result = (showHtml ? 1 : 0);
        result = 31 * result + (int) (minMarketPrice ^ (minMarketPrice >>> 32));
        result = 31 * result + (coverImg != null ? coverImg.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (htmlContent != null ? htmlContent.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (int) (catId ^ (catId >>> 32));
        result = 31 * result + (showItems ? 1 : 0);
        result = 31 * result + (int) (minPrice ^ (minPrice >>> 32));
        result = 31 * result + (int) (brandId ^ (brandId >>> 32));
        result = 31 * result + (catName != null ? catName.hashCode() : 0);
        result = 31 * result + (online ? 1 : 0);
        result = 31 * result + (showCover ? 1 : 0);
        result = 31 * result + (int) (maxPrice ^ (maxPrice >>> 32));
        result = 31 * result + (int) (maxMarketPrice ^ (maxMarketPrice >>> 32));
        result = 31 * result + (int) (topicId ^ (topicId >>> 32));
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }
}
