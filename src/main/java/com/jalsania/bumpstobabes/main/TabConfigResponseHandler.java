/*
 * Handles the tab-config reply. Each non-null Operating is turned into a TabConfig through the
 * manager and its images are preloaded. The manager's list and position index are then replaced,
 * and the new list is stored on disk. Failures do nothing.
 */
package com.jalsania.bumpstobabes.main;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.List;

class TabConfigResponseHandler extends NetResultHandler<OperatingBean> {
	final TabManager tabManager;

	TabConfigResponseHandler(TabManager tabManager) {
		this.tabManager = tabManager;
	}

	@Override
	protected void onResultSuccess(Code code, Popup popup, OperatingBean bean, Object param) {
		handleTabConfigs(code, popup, bean, param);
	}

	protected void handleTabConfigs(Code code, Popup popup, OperatingBean bean, Object param) {
		// The cache entry is dropped before the bean is checked, so a null bean or null operatings
		// leaves nothing on disk while the manager's in-memory tabs stay as they were.
		DiskCache.remove(TabManager.TAB_CONFIG_LIST_TAG);
		if (bean != null && bean.operatings != null) {
			List<TabConfig> tabConfigs = new ArrayList<TabConfig>();
			for (Operating operatings : bean.operatings) {
				if (operatings == null) {
					continue;
				}
				TabConfig tabConfig = tabManager.buildTabConfig(operatings);
				tabManager.preloadTabImages(tabConfig);
				tabConfigs.add(tabConfig);
			}
			// Clear and refill the shared list, then rebuild the position index; without
			// indexTabs, lookups would still read the old map.
			tabManager.tabConfigs.clear();
			tabManager.tabConfigs.addAll(tabConfigs);
			tabManager.indexTabs();
			DiskCache.saveObject(TabManager.TAB_CONFIG_LIST_TAG, tabConfigs);
		}
	}

	@Override
	protected void onResultFailure(Code code, Popup popup, Object param) {
	}
}
