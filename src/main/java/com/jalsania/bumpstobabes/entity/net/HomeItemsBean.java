/*
 * Network response with recommended home items. The JSON key itemRecommends is mapped onto
 * homeItems.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.HomeItems;

import java.util.ArrayList;

public class HomeItemsBean extends NetBean {

    @JSONField(name = "itemRecommends")
    public ArrayList<HomeItems> homeItems;
}
