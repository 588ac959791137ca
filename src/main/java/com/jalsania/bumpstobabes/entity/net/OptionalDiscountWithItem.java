/*
 * Data for a buy-more-save deal: its price rules, title, filter options (second-level categories
 * and brands) and a page of items.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

import java.util.List;

/**
 * 满件特惠实体类
 */

public class OptionalDiscountWithItem {

    /**
     * 满件特惠配置
     */
    public List<OptionalDiscount2PriceRule> priceRules;

    public String title;

    public List<FilterEntity.FilterItemEntity> categories2nd;

    public List<FilterEntity.FilterItemEntity> brands;

    public CommonPagerBean<Item> items;
}
