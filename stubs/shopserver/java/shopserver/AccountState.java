/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * What the account endpoints keep besides the accounts themselves, seeded from
 * shopserver/user.json: the SMS captchas sent per phone and purpose, the phones whose captcha was
 * verified (until a register, reset or binding uses it), invitation codes, third-party sign-ins
 * bound to accounts, the avatars uploaded and the feedback received.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccountState {

    static final String DATA_FILE = "shopserver/user.json";
    /** How long an SMS captcha may be verified, and how soon another may be sent. */
    static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;
    static final long SMS_RESEND_MILLIS = 60 * 1000L;

    /** One SMS captcha sent to a phone for one purpose (SmsCaptchaApi's type). */
    static final class SmsCaptcha {
        final String code;
        final long sentAt;

        SmsCaptcha(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** By key(phone, type). */
    final Map<String, SmsCaptcha> smsCaptchas = new HashMap<>();
    /** key(phone, type) of captchas verified and not yet used. */
    final Set<String> verified = new HashSet<>();
    final Set<String> invitationCodes = new HashSet<>();
    /** key(plat, platform id) to phone. */
    final Map<String, String> thirdPartyAccounts = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    /** Avatars uploaded (users' and babies'), by file name. */
    final Map<String, byte[]> avatars = new HashMap<>();

    AccountState() throws IOException {
        JSONObject data;
        try (InputStream in = AccountState.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        invitationCodes.addAll(data.getJSONArray("invitationCodes").toJavaList(String.class));
        for (JSONObject bound : data.getJSONArray("thirdPartyAccounts").toJavaList(JSONObject.class)) {
            thirdPartyAccounts.put(platformKey(bound.getIntValue("plat"), bound.getString("id")), bound.getString("phone"));
        }
    }

    static String key(String phone, String type) {
        return phone + "/" + type;
    }

    static String platformKey(int plat, String id) {
        return plat + "/" + id;
    }

    /** A new six-digit captcha for the phone and purpose, replacing any earlier one. */
    String newSmsCaptcha(String phone, String type, long now) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCaptchas.put(key(phone, type), new SmsCaptcha(code, now));
        verified.remove(key(phone, type));
        return code;
    }

    /** Takes a verified captcha for its one use; false when there is none. */
    boolean useVerified(String phone, String type) {
        return verified.remove(key(phone, type));
    }
}
