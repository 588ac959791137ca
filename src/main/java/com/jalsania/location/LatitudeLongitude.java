/*
 * Coordinate pair held as strings, empty by default, filled in by LocationHelper.getCoordinates.
 */
package com.jalsania.location;

/**
 * Latitude and longitude.
 *
 */
public class LatitudeLongitude {

	/**
	 * latitude.
	 */
	public String latitude = "";

	/**
	 * longitude.
	 */
	public String longitude = "";

	@Override
	public String toString() {

		return "LatitudeLongitude [latitude=" + latitude + ", longitude=" + longitude + "]";
	}
}
