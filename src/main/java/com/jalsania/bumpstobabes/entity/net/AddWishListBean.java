/*
 * Network response for adding a wish list. The JSON key id fills wishListId and the key baby fills
 * babyInfo; the other fields keep their own names.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;

public class AddWishListBean extends NetBean {

    @JSONField(name = "id")
    public int wishListId;
    public String title;
    public int colorType;
    @JSONField(name = "baby")
    public Baby babyInfo;
    public String items;
}
