/*
 * Reads the last known location from every provider at construction and exposes longitude and
 * latitude as strings. Both default to empty strings, and any exception during the lookup resets
 * them to empty.
 */
package com.jalletra.dc.event;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationHelper
{
	private String longitude = "";
	private String latitude = "";

	public LocationHelper(Context context)
	{
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm != null) {
			try {
				// Later providers overwrite earlier ones, so the result comes from the last
				// provider in list order that has a known location.
				for (String provider: lm.getAllProviders()) {
					Location loc = lm.getLastKnownLocation(provider);
					if (loc != null) {
						longitude = String.valueOf(loc.getLongitude());
						latitude = String.valueOf(loc.getLatitude());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				longitude = "";
				latitude = "";
			}
		}
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}
}
