package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.jalsania.android.networking.NetBean;

/**
 * Order.clone shares this object by reference, so edits show in both copies.
 */
public class ConsigneeInfo extends NetBean {
    public String areaCode;
    public String consigneeName;
    public String credentialsNumber;
    public int credentialsType;
    public String detailedAdress;
    public String id;
    public String idCardPicUrl1;
    public String idCardPicUrl2;
    public boolean isDefault;
    public String phoneNO;
    public String totalAdress;
    public String userId;
}
