/*
 * Extends NetBean with a single field, a paged list of Item objects held in a CommonPagerBean.
 */
package com.jalsania.bumpstobabes.entity;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;

/**
 * 推荐model
 */
public class RecommendEntity extends NetBean {
    public CommonPagerBean<Item> items;
}
