/*
 * Network response with a URL and a param string that holds a JSON object. getParamsMap turns that
 * object's top-level keys into a string map and caches it on the first call.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class BuyBean extends NetBean {

    public String url;
    public String param;

    //存储转换好的数据，防止重复转换，提高速度
    private HashMap<String, String> paramsMap;

    /**
     * 将 param 字符串转化为 Map
     */
    public HashMap<String, String> getParamsMap(){
        // The map is built once, so later calls return the same instance, even when that instance
        // was left empty or partly filled by a parse failure.
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
            try {
                // Each value is read with getString, so nested values end up as their string form.
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(param);
                Iterator<String> iterator = jsonObject.keys();
                String key;
                while (iterator.hasNext()){
                    key = iterator.next();
                    paramsMap.put(key, jsonObject.getString(key));
                }

            } catch (Exception e) {
                // Parse errors are only printed; the caller gets whatever entries were added
                // before the failure.
                e.printStackTrace();
            }
        }

        return paramsMap;
    }

}
