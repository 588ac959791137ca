/*
 * Keeps a static list of Sex options and an id-keyed map built from it, with an extra entry under
 * -1 for the unselected state. The class's static setup registers a listener that reloads the list
 * and rebuilds the map whenever configuration changes.
 */
package com.jalsania.bumpstobabes.utils;

import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.Sex;
import com.jalsania.bumpstobabes.entity.config.SexList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SexConfig {

    private static ConfigManager.ConfigChangeListener sexListener  = new SexConfigListener();
    static List<Sex> sexList = SexList.obtainSexList();
    private static Map<Integer, Sex> sexMap;

    static {
        // This block runs after the field initializers above it, so sexListener and sexList
        // already exist when it uses them; moving it above them would break.
        ConfigManager.getInstance().addListener(sexListener);
        rebuildSexMap();
    }

    static void rebuildSexMap() {
        // Each rebuild replaces the whole map rather than clearing it. The -1 entry is added last,
        // so it overrides any listed sex with id -1.
        sexMap = new HashMap<>();
        for (Sex sex : sexList) {
            sexMap.put(sex.id, sex);
        }
        sexMap.put(-1, new Sex(-1, "请选择", "请选择"));
    }

    public static Sex getUnselectedSex() {
        return sexMap.get(-1);
    }

    public static List<Sex> getSexList() {
        return new ArrayList<>(sexList);
    }
    public static Sex getSex(int id) {
        Sex sex = sexMap.get(id);
        if(sex == null)
            return null;
        // Callers get a clone, so changing it leaves the cached entry intact; unknown ids give
        // null. getUnselectedSex, by contrast, returns the shared instance.
        return (Sex) sex.clone();
    }
}
