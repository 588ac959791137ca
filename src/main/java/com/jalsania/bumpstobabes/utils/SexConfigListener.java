/*
 * Reloads SexConfig's sex list on each configuration change and then rebuilds its map; the reload
 * must come first because the rebuild reads sexList.
 */
package com.jalsania.bumpstobabes.utils;

import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.SexList;

final class SexConfigListener implements ConfigManager.ConfigChangeListener {

    @Override
     public void onConfigChange() {

        SexConfig.sexList = SexList.obtainSexList();

        SexConfig.rebuildSexMap();
    }
}
