/*
 * Network response bean; fastjson fills recommendedItems from the JSON field named itemRecommends.
 */
package com.jalsania.bumpstobabes.choice;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.HomeItems;

import java.util.List;

public class ItemRecommendsResult extends NetBean {

    @JSONField(name = "itemRecommends")
    public List<HomeItems> recommendedItems;


}
