package com.jalsania.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Iterator;
import java.util.List;

import com.jalsania.utils.AppContext;
import com.jalsania.logger2.Logger;

public class LocationHelper {

	public static LatitudeLongitude getCoordinates(boolean locationPermission) {

		return getCoordinates(AppContext.getContext(), locationPermission);
	}

	/**
	 * Get latitude and longitude.
	 *
	 * @param context application context.
	 * @return LatitudeLongitude
	 */
	public static LatitudeLongitude getCoordinates(Context context, boolean locationPermission) {

		// Empty strings mean no coordinates; every failure path below leaves both fields empty.
		LatitudeLongitude ll = new LatitudeLongitude();
		ll.latitude = "";
		ll.longitude = "";

		// Only query the providers when location access is allowed
		if (locationPermission) {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager != null) {

				try {
					List<String> providers = locationManager.getAllProviders();
					if (providers != null && providers.size() != 0) {
						Iterator<String> iterator = providers.iterator();
						// Every provider is queried in turn; the last one with a location gives the
						// result, and one without leaves the location an earlier provider gave.
						while (iterator.hasNext()) {
							String locationProvider = iterator.next();
							Location location = locationManager.getLastKnownLocation(locationProvider);
							if (location != null) {
								ll.latitude = location.getLatitude() + "";
								ll.longitude = location.getLongitude() + "";
							}
						}
					}

				} catch (Exception e) {
					// Any exception from the location service yields empty coordinates instead of
					// propagating.
					ll.latitude = "";
					ll.longitude = "";
				}

			}
		} else {
			// Without permission no provider is queried; the error is logged and empty coordinates
			// are returned.
			Logger.logError("INTERNAL_ERROR", "LatitudeLongitude get failed");
		}
		return ll;
	}
}
