/*
 * Reports whether a Wi-Fi network is connected, using the context from AppContext and checking the
 * network state permission before asking the connectivity service.
 */
package com.jalsania.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalsania.utils.AppContext;
import com.jalsania.utils.permission.PermissionUtils;
import com.jalsania.logger2.Logger;

/**
 * Network utils.
 */
public class NetworkUtils {

	public static boolean isWifiConnected() {

		boolean result = false;
		Context context = AppContext.getContext();
		// First determine whether the network state permission is granted
		if (PermissionUtils.hasPermission(context,
				"android.permission.ACCESS_NETWORK_STATE")) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] info = cm.getAllNetworkInfo();
				if (info != null) {
					// Stops at the first entry whose type name is WIFI and that is connected;
					// result stays false if none matches, the array is null or the service is
					// missing.
					for (int i = 0; i < info.length; i++) {
						if (info[i].getTypeName().equals("WIFI")
								&& info[i].isConnected()) {
							result = true;
							break;
						}
					}
				}
			}
		} else {
			Logger.logError("LOST_PERMISSION",
					"lost--->android.permission.ACCESS_NETWORK_STATE");
		}

		return result;
	}

}
