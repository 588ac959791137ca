/*
 * Groups a title and id with price rules, brands, a category tree and a paged item list; it has no
 * behavior of its own and only carries data.
 */
package com.jalsania.bumpstobabes.entity;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;
import com.jalsania.bumpstobabes.entity.net.detail.BrandInfo;

import java.util.List;

/**
 * 拍顺丰的二级模块
 */
public class OptionDiscountWithItem {
    public String title;
    public List<OptionalDiscount2PriceRule> priceRules;
    public List<BrandInfo> brands;
    public CategoryTree categoryTree;
    public CommonPagerBean<Item> items;
    public long id;

}
