/*
 * Host-supplied callback that the tracker and events query for clock, time offset, app version,
 * user and device details. It is notified after a launch is reported.
 */
package com.jalletra.stats;

public interface DcSessionInfo
{

	long getTime();

	long getTimeOffset();

	int getVerCode();

	int getSubCode();

	String getVerName();

	String getChannel();

	String getUuid();

	long getUserId();

	String getCountry();

	String getScreen();

	String getAppId();

	String getAccess();

	void onLaunchReported();
}
