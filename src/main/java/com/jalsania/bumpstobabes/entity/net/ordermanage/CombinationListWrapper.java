package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;

import java.util.List;

public class CombinationListWrapper extends NetBean {
    String arriveTime;
    String itemNewestAddTime;
    /**
     * Read from the JSON key tSubs. wareHouseName below comes from the key name.
     */
    @JSONField(name = "tSubs")
    public List<CombinationGoods> mCombinationGoodsList;
    public int skuNum;
    int type;
    String wareHouseId;
    @JSONField(name = "name")
    String wareHouseName;
}
