/*
 * Supplies the session and device fields that the DcTracker stats library reads through
 * DcSessionInfo: server-corrected time and offset, fixed version and app identifiers, channel,
 * uuid, user id, country, screen size and network access type. Each getter works out its value
 * when called, from app singletons and system services, and caches nothing. onLaunchReported sends
 * a heartbeat at once if a uuid is already stored. Otherwise it registers on EventBus, and onEvent
 * sends the heartbeat when the UuidEvent arrives, then unregisters.
 */
package com.jalsania.bumpstobabes.analytics;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalsania.utils.AppContext;
import com.jalsania.utils.permission.PermissionUtils;
import com.jalsania.network.NetworkUtils;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.channel.ChannelUtils;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.uuid.UuidManager;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.jalletra.stats.DcSessionInfo;
import com.jalletra.stats.DcTracker;

import de.greenrobot.event.EventBus;

public class DeviceInfoProvider implements DcSessionInfo {
    @Override
    public long getTime() {
        // Reads ServerTime's corrected clock, not the device clock, so reported times line up with
        // the server.
        return ServerTime.getInstance().currentMillis();
    }

    @Override
    public long getTimeOffset() {
        return ServerTime.getInstance().getOffsetMillis();
    }

    @Override
    public int getVerCode() {
        // Version code, sub code and version name are constants and do not come from the installed
        // package, so they change only when edited here.
        return 60;
    }

    @Override
    public int getSubCode() {
        return 0;
    }

    @Override
    public String getVerName() {
        return "3.4.0";
    }

    @Override
    public String getChannel() {
        return ChannelUtils.getChannel();
    }

    @Override
    public String getUuid() {
        return UuidManager.getUuid();
    }

    @Override
    public long getUserId() {
        // The user id is -1 when no one is logged in, so the stats side can tell anonymous
        // sessions apart.
        if (UserSession.getInstance().isLoggedIn()) {
            return UserSession.getInstance().currentUser.id;
        } else {
            return -1;
        }
    }

    @Override
    public String getCountry() {
        // "CN" is kept only when the telephony service is missing. Otherwise getNetworkCountryIso
        // replaces it, even with an empty string.
        String countryId = "CN";
        TelephonyManager telephonyManager = (TelephonyManager)
                BumpsApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            countryId = telephonyManager.getNetworkCountryIso();
        }

        // Only a non-empty code is upper-cased. For example "us" becomes "US", and an empty result
        // is returned as it is.
        if (!TextUtils.isEmpty(countryId)) {
            countryId = countryId.toUpperCase();
        }
        return countryId;
    }

    @Override
    public String getScreen() {
        // Height comes first, so a 1080-wide, 1920-high screen gives "1920x1080".
        return BumpsApplication.getScreenHeightPixels() +
                "x" +
                BumpsApplication.getScreenWidthPixels();
    }

    @Override
    public String getAppId() {
        return "bumps";
    }

    @Override
    public String getAccess() {
        String result = "unknown";
        // A Wi-Fi connection wins over any cellular type, so the telephony lookup runs only when
        // Wi-Fi is off.
        if (NetworkUtils.isWifiConnected()) {
            result = "Wi-Fi";
        } else {
            TelephonyManager telephonyManager = (TelephonyManager)
                    AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getNetworkType is called only after the READ_PHONE_STATE check passes.
            if (telephonyManager != null && PermissionUtils.hasPermission(AppContext.getContext(),
                    Manifest.permission.READ_PHONE_STATE)) {
                int type = telephonyManager.getNetworkType();
                // Network types not listed here, and an unavailable telephony service or phone
                // state permission, leave the result "unknown".
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        result = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        result = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        result = "3G";
                        break;
                }
            }
        }
        return result;
    }

    @Override
    public void onLaunchReported() {
        // The heartbeat needs a stored uuid, read from the "uuid" key in UserPreferences.
        String uuid = UserPreferences.getInstance().getString(
                "uuid", null);
        if (!TextUtils.isEmpty(uuid)) {
            DcTracker.sendHeartbeat();
        } else if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(UuidManager.UuidEvent uuidEvent) {
        DcTracker.sendHeartbeat();
        // Unregistering after the first UuidEvent means the wait yields only one heartbeat.
        EventBus.getDefault().unregister(this);
    }
}
