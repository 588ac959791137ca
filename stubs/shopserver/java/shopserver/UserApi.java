/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the account: login by phone and password (sets the session cookie), logout, the
 * user's profile and its change, red points, and the user's babies.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class UserApi {

    /** BTResultCode.ACCOUNT_OR_PWD_ERROR, and the text the app shows for it. */
    static final int CODE_ACCOUNT_OR_PWD_ERROR = -10;
    static final String ACCOUNT_OR_PWD_ERROR = "账号或密码错误";
    /** BTResultCode.NO_BABY_RECORD. */
    static final int CODE_NO_BABY_RECORD = -59;
    static final int CODE_BAD_INPUT = -1;
    private static final int SESSION_DAYS = 30;
    /** The Netscape form, which both java.net.HttpCookie and Apache HttpClient's default spec read. */
    private static final DateTimeFormatter COOKIE_DATE = DateTimeFormatter.ofPattern("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);

    private final ShopState state;

    UserApi(ShopState state) {
        this.state = state;
    }

    /**
     * /a/account/{phoneNo}/login.json: "pwd" is the MD5 hex of the password (MD5Utils.MD5Encode,
     * either case). A match opens a session and sets its cookie for this host; the cookie carries
     * Expires, not Max-Age, so java.net.HttpCookie keeps it a plain version-0 cookie.
     */
    Reply login(HttpRequest request) {
        Account account = state.account(request.pathVar("phoneNo"));
        if (account == null || !md5(account.password).equalsIgnoreCase(request.param("pwd", ""))) {
            return Reply.fail(CODE_ACCOUNT_OR_PWD_ERROR, ACCOUNT_OR_PWD_ERROR);
        }
        String expires = COOKIE_DATE.format(ZonedDateTime.now(ZoneOffset.UTC).plusDays(SESSION_DAYS));
        return Reply.ok(account.toJson(state)).cookie(ShopState.SESSION_COOKIE + "=" + state.openSession(account)
                + "; Domain=" + state.host + "; Path=/; Expires=" + expires);
    }

    /** Ends the session of the cookie sent, if any; the app clears its cookies itself. */
    Reply logout(HttpRequest request) {
        state.closeSession(request.cookie(ShopState.SESSION_COOKIE));
        return Reply.ok(new JSONObject());
    }

    Reply user(HttpRequest request) {
        return Reply.ok(request.account.toJson(state));
    }

    /** /a/user/mod.json: name, avatar, sex, birthday; unset ones (empty, sex -1) stay. */
    Reply modify(HttpRequest request) {
        Account account = request.account;
        account.name = text(request, "name", account.name);
        account.avatar = text(request, "avatar", account.avatar);
        account.sex = sex(request, account.sex);
        account.birthday = birthday(request, account.birthday);
        return Reply.ok(account.toJson(state));
    }

    /** /a/red_point/read.json: the user has seen the red points of "type". */
    Reply readRedPoint(HttpRequest request) {
        long type = request.longParam("type", 0);
        for (Account.RedPoint point : request.account.redPoints) {
            point.show &= point.type != type;
        }
        return Reply.ok(new JSONObject());
    }

    /** UnreadMessageBean: the user's unread messages counted per message type. */
    Reply unreadCount(HttpRequest request) {
        JSONObject counts = new JSONObject(true);
        for (Account.Message message : request.account.messages) {
            if (!message.read) {
                counts.put(String.valueOf(message.type), counts.getIntValue(String.valueOf(message.type)) + 1);
            }
        }
        return Reply.ok(new JSONObject().fluentPut("unreadMsgCnt", counts));
    }

    /**
     * /a/user/baby.json lists the babies (BabyListBean); with a baby's fields (BabyManager.addBaby
     * always sends "sex") it adds one and answers it (Baby).
     */
    Reply babies(HttpRequest request) {
        Account account = request.account;
        if (request.param("sex") == null && request.param("nickname") == null) {
            JSONArray babies = new JSONArray();
            for (Account.Baby baby : account.babies) {
                babies.add(baby.toJson(state));
            }
            return Reply.ok(new JSONObject(true).fluentPut("num", babies.size()).fluentPut("babies", babies));
        }
        if (request.param("nickname", "").trim().isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "请填写宝宝昵称");
        }
        Account.Baby baby = new Account.Baby();
        baby.id = state.newBabyId();
        update(baby, request);
        account.babies.add(baby);
        return Reply.ok(baby.toJson(state));
    }

    Reply modifyBaby(HttpRequest request) {
        Account.Baby baby = request.account.baby(request.pathVar("babyId"));
        if (baby == null) {
            return Reply.fail(CODE_NO_BABY_RECORD, "宝宝记录不存在");
        }
        update(baby, request);
        return Reply.ok(baby.toJson(state));
    }

    Reply deleteBaby(HttpRequest request) {
        Account.Baby baby = request.account.baby(request.pathVar("babyId"));
        if (baby == null) {
            return Reply.fail(CODE_NO_BABY_RECORD, "宝宝记录不存在");
        }
        request.account.babies.remove(baby);
        return Reply.ok(new JSONObject());
    }

    /** Takes the fields sent. */
    private static void update(Account.Baby baby, HttpRequest request) {
        baby.nickname = text(request, "nickname", baby.nickname);
        baby.avatar = text(request, "avatar", baby.avatar);
        baby.birthday = birthday(request, baby.birthday);
        baby.sex = sex(request, baby.sex);
    }

    /** A text field; empty, or "null" as the app writes a null value into a parameter, keeps the old one. */
    private static String text(HttpRequest request, String name, String current) {
        String value = request.param(name, current);
        return "null".equals(value) ? current : value;
    }

    /** A birthday in millis; the app sends an unset one as Integer.MIN_VALUE, which keeps the old one. */
    private static long birthday(HttpRequest request, long current) {
        long birthday = request.longParam("birthday", Account.NO_BIRTHDAY);
        return birthday == Account.NO_BIRTHDAY ? current : birthday;
    }

    /** A sex id; -1 is the app's "not chosen" and keeps the old one. */
    private static int sex(HttpRequest request, int current) {
        long sex = request.longParam("sex", -1);
        return sex < 0 ? current : (int) sex;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
