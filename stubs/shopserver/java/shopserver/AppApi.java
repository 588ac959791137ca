/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the app's start: the config (/a/setting.json), the device uuid, the server clock,
 * the hot-fix match, the area data, the update check and the data-collection collector.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class AppApi {

    private final ShopState state;

    AppApi(ShopState state) {
        this.state = state;
    }

    /**
     * ConfigBean {"conf": {...}}: the data file's config, with every domain (AppDomain reads
     * config "domain") on this server and the area data's version and address ("areaJson").
     */
    Reply setting(HttpRequest request) {
        return Reply.ok(settingData());
    }

    JSONObject settingData() {
        JSONObject conf = (JSONObject) state.config.clone();
        String base = state.baseUrl;
        conf.put("domain", new JSONObject(true).fluentPut("mainDomain", base).fluentPut("staticDomain", base)
                .fluentPut("uploadDomain", base).fluentPut("wapDomain", base).fluentPut("dcDomain", base)
                .fluentPut("imagePattern", Pattern.quote(base + "/img/") + ".*"));
        conf.put("areaJson", new JSONObject(true).fluentPut("v", state.area.getLongValue("v"))
                .fluentPut("url", base + "/conf/area.json"));
        JSONObject pages = conf.getJSONObject("staticURL");
        if (pages != null) {
            JSONObject resolved = new JSONObject(true);
            for (Map.Entry<String, Object> page : pages.entrySet()) {
                resolved.put(page.getKey(), state.absoluteUrl(String.valueOf(page.getValue())));
            }
            conf.put("staticURL", resolved);
        }
        return new JSONObject().fluentPut("conf", conf);
    }

    /** A new device id (UUIDBean.uuidStr) for each call. */
    Reply uuid(HttpRequest request) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        state.uuids.add(uuid);
        return Reply.ok(new JSONObject().fluentPut("uuidStr", uuid));
    }

    /** ServerTimeBean: the server's clock in millis. */
    Reply time(HttpRequest request) {
        return Reply.ok(new JSONObject().fluentPut("time", state.now()));
    }

    /**
     * PatchConfigInfo: this server has no valid patch, so it offers none (no validPatching) and
     * asks the app to roll back a patch it reports as installed.
     */
    Reply patchMatch(HttpRequest request) {
        long installed = request.longParam("installPatchingVersion", 0);
        return Reply.ok(new JSONObject(true).fluentPut("needRestart4RollBack", false)
                .fluentPut("needRollBackPatchVersion", installed > 0 ? installed : -1));
    }

    /** The area file: data {v, province, city, area}, each code mapped to [name, parentCode]. */
    Reply area(HttpRequest request) {
        return Reply.ok(state.area);
    }

    /**
     * UpdateBean: the data file's latest release against the app's verCode/subCode. The app
     * URL-decodes "url"; "times" caps the automatic reminders per round.
     */
    Reply versionCheck(HttpRequest request) {
        JSONObject release = state.release;
        long verCode = request.longParam("verCode", 0);
        long latest = release.getLongValue("vercode");
        boolean newer = latest > verCode
                || latest == verCode && release.getLongValue("subcode") > request.longParam("subCode", 0);
        return Reply.ok(new JSONObject(true).fluentPut("needUpgrade", newer)
                .fluentPut("needForceUpgrade", newer && verCode < release.getLongValue("minVercode"))
                .fluentPut("vercode", latest).fluentPut("vername", release.getString("vername"))
                .fluentPut("subcode", release.getIntValue("subcode")).fluentPut("features", release.getJSONArray("features"))
                .fluentPut("times", release.getIntValue("times")).fluentPut("round", release.getIntValue("round"))
                .fluentPut("url", URLEncoder.encode(state.absoluteUrl(release.getString("file")), StandardCharsets.UTF_8))
                .fluentPut("md5", UpdateApi.md5(new UpdateApi(state).releasePackage())));
    }

    /** DcTracker's upload: a JSON array of events, kept in the order they arrive. */
    Reply collect(HttpRequest request) {
        JSONArray events;
        try {
            events = JSON.parseArray(request.bodyText());
        } catch (JSONException e) {
            return Reply.status(400, "the body is not a JSON array");
        }
        if (events == null) {
            return Reply.status(400, "no events");
        }
        for (int i = 0; i < events.size(); i++) {
            state.dcEvents.add(events.getJSONObject(i));
        }
        return Reply.ok(new JSONObject().fluentPut("received", events.size()));
    }
}
