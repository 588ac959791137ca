/*
 * Snapshots device, app-version, channel, user and location details into a single content object.
 * Most fields are filled by field initializers from DeviceInfo and the session callback. The
 * constructor adds location through LocationHelper, plus country and a timestamp. buildContent
 * always writes the fixed fields, but writes uuid, access, lon, lat and country only when
 * non-empty and userId only when positive.
 */
package com.jalletra.dc.event;

import android.os.Build;
import android.text.TextUtils;

import com.jalsania.device.DeviceInfo;
import com.jalletra.stats.DcTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoEvent extends DcEvent
{
	private String appId = DcTracker.getCallback().getAppId();
	private String deviceId = DeviceInfo.getDeviceId2();
	private String platform = "android";
	private String os = DeviceInfo.getBrand();
	private String osVersion = DeviceInfo.getOsVersion();
	private String brand = Build.MANUFACTURER;
	private String phoneModel = DeviceInfo.getDeviceModel();
	private String screen = DcTracker.getCallback().getScreen();
	private int verCode = DcTracker.getCallback().getVerCode();
	private int subCode = DcTracker.getCallback().getSubCode();
	private String verName = DcTracker.getCallback().getVerName();
	private String channel = DcTracker.getCallback().getChannel();
	private String uuid = DcTracker.getCallback().getUuid();
	private long userId = DcTracker.getCallback().getUserId();
	private String access = DcTracker.getCallback().getAccess();
	private String country;
	private String lon;
	private String lat;
	private long timestamp;

	public DeviceInfoEvent()
	{
		// LocationHelper queries the system location service synchronously in its constructor, so
		// building this event performs that lookup on the calling thread.
		LocationHelper lh = new LocationHelper(DcTracker.getContext());
		lon = lh.getLongitude();
		lat = lh.getLatitude();
		country = DcTracker.getCallback().getCountry();
		timestamp = DcTracker.getCallback().getTime();
	}

	@Override
	public JSONObject buildContent()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("appId", appId);
			json.put("deviceId", deviceId);
			json.put("plat", platform);
			json.put("os", os);
			json.put("osVer", osVersion);
			json.put("brand", brand);
			json.put("pMod", phoneModel);
			json.put("screen", screen);
			json.put("verCode", verCode);
			json.put("subCode", subCode);
			json.put("verName", verName);
			json.put("channel", channel);
			if (!TextUtils.isEmpty(uuid))
			{
				json.put("uuid", uuid);
			}
			// A userId of zero or below is treated as absent and left out.
			if (userId > 0) {
				json.put("userId", userId);
			}
			if (!TextUtils.isEmpty(access))
			{
				json.put("access", access);
			}
			if (!TextUtils.isEmpty(lon))
			{
				json.put("lon", lon);
			}
			if (!TextUtils.isEmpty(lat))
			{
				json.put("lat", lat);
			}
			if (!TextUtils.isEmpty(country))
			{
				json.put("country", country);
			}
			json.put("ts", timestamp);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	@Override
	protected void onSent()
	{

	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	@Override
	public int getType()
	{
		// Returns 0, which matches none of the TYPE_ constants declared in DcEvent.
		return 0;
	}
}
