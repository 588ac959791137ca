package com.jalsania.bumpstobabes.entity.net.uuid;

import com.jalsania.android.networking.NetBean;

/**
 * The device id /uuid.json hands out; kept in UserPreferences and sent as "uuid" from then on.
 */
public class UUIDBean extends NetBean {
    public String uuidStr;
}
