/*
 * Network response that keeps the JSON key conf as an untyped fastjson object under the name
 * config.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;

public class ConfigBean extends NetBean{

    @JSONField(name = "conf")
    public JSONObject config;
}
