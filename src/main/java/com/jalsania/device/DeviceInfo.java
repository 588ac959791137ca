package com.jalsania.device;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jalsania.utils.AppContext;
import com.jalsania.utils.permission.PermissionUtils;
import com.jalsania.logger2.Logger;

/**
 * Used to get the equipment information.
 *
 */
public class DeviceInfo {
	
    /**
     * While false, the failure branches below return empty strings without logging.
     */
    static boolean debug = false;
	
	/**
	 * Gets the Android version number.
	 * @param context mContext
	 * @return String 
	 */
	public static String getOsVersion(Context context) {
		String versionString = "";
		// The release string is read only when isAvailable passes; otherwise an empty string is
		// returned.
		if (PermissionUtils.isAvailable(context)) {
			versionString = android.os.Build.VERSION.RELEASE;
		} else {
            if(debug) {
                Logger.logError("INTERNAL_ERROR",
                        "OsVerson get failed");
            }
		}
		return versionString;
	}
	
	public static String getBrand() {
		return android.os.Build.BRAND;
	}
	
	/**
	 * Same as getOsVersion(Context), using the context from AppContext.
	 */
	public static String getOsVersion() {

		String versionString = "";
		Context context = AppContext.getContext();
		if (PermissionUtils.isAvailable(context)) {
			versionString = android.os.Build.VERSION.RELEASE;
		} else {
            if(debug) {
                Logger.logError("INTERNAL_ERROR", "OsVerson get failed");
            }
		}
		return versionString;
	}

	/**
	 * Get the device ID.
	 * @param context mContext
	 * @return String device ID
	 */
	public static String getDeviceId3(Context context) {
		String deviceId = "";
		// A null context gives an empty ID without touching any service.
		if(context == null)
		    return deviceId;
		if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
			// If isAvailable fails, deviceId stays empty and the null check below has nothing to
			// do.
			if (PermissionUtils.isAvailable(context)) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = tm.getDeviceId();
			}
			// getDeviceId may return null; it is turned into an empty string so callers never see
			// null here.
			if (deviceId == null) {
                if(debug) {
                    Logger.logError("INTERNAL_ERROR", "deviceId is null");
                }
				deviceId = "";
			}
		} else {
            if(debug) {
                Logger.logError("LOST_PERMISSION",
                        "lost----->android.permission.READ_PHONE_STATE");
            }
		}
		return deviceId;
	}
	
	/**
	 * Gets the device ID using the application context, or an empty string if there is none.
	 * @return String device ID
	 */
	public static String getDeviceId2() {

		// A missing context or phone state permission gives an empty ID, as in getDeviceId3.
		Context context = AppContext.getContext();
		if (context == null || !PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE))
			return "";
		return readDeviceId(context);
	}

	/**
	 * Gets the device model of the phone, that is, the product information.
	 * @return String Device model
	 */
	public static String getDeviceModel() {

		// Manufacturer and model are joined with no separator, e.g. "Foo" and "Bar1" give
		// "FooBar1".
		String model = android.os.Build.MANUFACTURER + android.os.Build.MODEL;
		return model;
	}
	
	private static String readDeviceId(Context context) {

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A null ID is returned as an empty string.
		return tm.getDeviceId() == null ? "" : tm.getDeviceId();
		
	}
	
	public static DisplayMetrics getDisplayMetrics(Context context){
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm with the metrics of the window manager's default display.
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	
}
