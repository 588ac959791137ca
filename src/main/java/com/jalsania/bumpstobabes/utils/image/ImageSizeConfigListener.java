/*
 * Config listener that reloads the image width list whenever configuration changes.
 */
package com.jalsania.bumpstobabes.utils.image;

import com.jalsania.bumpstobabes.config.ConfigManager;

final class ImageSizeConfigListener implements ConfigManager.ConfigChangeListener {
    @Override
    public void onConfigChange() {
        ImageSizeConfig.loadSizes();
    }
}
