/*
 * Keeps the main screen's tab configurations and answers per-position lookups for names,
 * drawables, actions and availability. The constructor loads the list last saved on disk and
 * indexes it, so lookups work before any network reply. requestTabConfigs fetches fresh configs,
 * and TabConfigResponseHandler builds each entry with buildTabConfig, replaces tabConfigs and
 * calls indexTabs. tabsByPosition is derived from tabConfigs and must be rebuilt whenever that
 * list changes.
 */
package com.jalsania.bumpstobabes.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab manager. Do all tab-related work in this class
 */
public class TabManager {

	/**
	 * Disk cache key read here in the constructor and removed and rewritten by the response
	 * handler.
	 */
	static final String TAB_CONFIG_LIST_TAG = "com.jalsania.bumpstobabes.main.TabManager.TabConfigList";
	
	private Context context;

	List<TabConfig> tabConfigs;
	private SparseArray<TabConfig> tabsByPosition;

	public TabManager(Context context) {
		this.context = context;
		this.tabConfigs = DiskCache.getList(TAB_CONFIG_LIST_TAG, TabConfig.class);
		indexTabs();
	}

	public boolean isTabAvailable(int position) {
		TabConfig tabConfig = tabsByPosition.get(position);
		return tabConfig != null ? isTabValid(tabConfig) : false;
	}

	private boolean isTabValid(TabConfig tab) {
		long now = ServerTime.getInstance().currentMillis();
		// A tab counts only inside the half-open server-time window [beginTime, endTime) and only
		// with a name and both image URLs; a config built without contents keeps both times at 0,
		// so now < 0 fails and the tab is never valid.
		return (now >= tab.beginTime && now < tab.endTime)
				&& !TextUtils.isEmpty(tab.unselectedImageUrl)
				&& !TextUtils.isEmpty(tab.selectedImageUrl)
				&& !TextUtils.isEmpty(tab.name);
	}

	public void requestTabConfigs() {
		Map<String, String> params = new HashMap<String, String>();
		// Asks for the five aliases AndTab1 to AndTab5, joined into one parameter by ParamUtil.
		params.put("aliasNames", buildAliasNames());
		RequestClient.get("/a/oper/list.json", params, (ResponseCallback) new TabConfigResponseHandler(this));
	}

	private String buildAliasNames() {
		List<String> aliasNames = new ArrayList<String>(5);
		for (int i = 0; i < 5; i++) {
			aliasNames.add(String.format("AndTab%d", i + 1));
		}
		return ParamUtil.listToString(aliasNames);
	}

	TabConfig buildTabConfig(Operating operatings) {
		TabConfig tabConfig = new TabConfig();
		tabConfig.name = operatings.name;
		//parse position
		if (!TextUtils.isEmpty(operatings.aliasName)) {
			String aliasName = operatings.aliasName;
			// Only the final character is read: AndTab3 gives 3, so position 2, while AndTab12
			// gives 2, so position 1. A non-digit tail or an empty alias leaves the default
			// position 0.
			String aliasNameTail = aliasName.substring(aliasName.length() - 1);
			try {
				// NOTE alias name is 1 based, so subtract one to make position 0 based
				int position = Integer.parseInt(aliasNameTail) - 1;
				tabConfig.position = position;
			} catch (NumberFormatException e) {
			}
		}
		//parse contents
		if (operatings.contents != null && !operatings.contents.isEmpty()) {
			// Contents flagged Selected=yes supply the selected image and the tap action, and
			// Selected=no the unselected image. Other values and contents without specialParams
			// are skipped, and a later match overwrites an earlier one.
			for (Operating.OperatingContent content : operatings.contents) {
				if (content.specialParams != null) {
					if ("yes".equalsIgnoreCase(content.specialParams.getString("Selected"))) {
						tabConfig.selectedImageUrl = content.imgUrl;
						tabConfig.action = content.action;
					} else if ("no".equalsIgnoreCase(content.specialParams.getString("Selected"))) {
						tabConfig.unselectedImageUrl = content.imgUrl;
					}
				}
			}
			// The time window comes from the first content only, whatever its Selected flag.
			Operating.OperatingContent content = operatings.contents.get(0);
			tabConfig.beginTime = content.beginTime;
			tabConfig.endTime = content.endTime;
		}
		return tabConfig;
	}

	/**
	 * Starts loads of both images with no listener so they are requested before createTabDrawable
	 * asks for them synchronously.
	 */
	void preloadTabImages(TabConfig tabConfig) {
		BumpsImageLoader.loadImage(tabConfig.unselectedImageUrl, (com.nostra13.universalimageloader.core.listener.ImageLoadingListener) null);
		BumpsImageLoader.loadImage(tabConfig.selectedImageUrl, (com.nostra13.universalimageloader.core.listener.ImageLoadingListener) null);
	}

	private StateListDrawable createTabDrawable(String unselected, String selected) {
		StateListDrawable td = new StateListDrawable();
		// loadImageSync blocks the calling thread until each bitmap is loaded, so this runs on
		// whatever thread calls getTabDrawable.
		Bitmap unselectedBm = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(unselected);
		Bitmap selectedBm = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(selected);
		// states and drawables, order matters as SLD picks up the first matching
		// drawable
		td.addState(new int[]{android.R.attr.state_selected},
				new BitmapDrawable(context.getResources(), selectedBm));
		// The empty state set matches any state, so it is the fallback and has to be added after
		// state_selected.
		td.addState(new int[]{},
				new BitmapDrawable(context.getResources(), unselectedBm));
		return td;
	}

	public Drawable getTabDrawable(int position) {
		// Builds the index if it was never built; a position with no config yields null instead of
		// a drawable.
		if (tabsByPosition == null) {
			indexTabs();
		}
		// NOTE should ensure the tab image is cached
		TabConfig tabConfig = tabsByPosition.get(position);
		return tabConfig != null ?
				createTabDrawable(tabConfig.unselectedImageUrl, tabConfig.selectedImageUrl) :
				null;
	}

	public String getTabName(int position) {
		TabConfig tabConfig = tabsByPosition.get(position);
		return tabConfig != null ? tabConfig.name : null;
	}

	final void indexTabs() {
		// Keyed by position, so two configs with the same position keep only the one later in list
		// order.
		tabsByPosition = new SparseArray<TabConfig>(tabConfigs.size());
		for (TabConfig tabConfig : tabConfigs) {
			tabsByPosition.put(tabConfig.position, tabConfig);
		}
	}

	public String getSecondTabAction() {
		// Position 2 is the zero-based slot parsed from alias AndTab3.
		final TabConfig tabConfig = tabsByPosition.get(2);
		return tabConfig != null ? tabConfig.action : null;
	}
}
