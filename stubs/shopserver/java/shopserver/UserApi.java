/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the account: login by phone and password or by a bound third-party sign-in (sets
 * the session cookie), logout, registration (phone check, SMS captcha, invitation code), the
 * forgotten and the changed password, binding a phone to a third-party sign-in, the user's profile
 * (with the counters of its orders and coupons) and its change, red points, feedback, messages
 * and their unread counts, and the user's babies.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

final class UserApi {

    /** BTResultCode.ACCOUNT_OR_PWD_ERROR, and the text the app shows for it. */
    static final int CODE_ACCOUNT_OR_PWD_ERROR = -10;
    static final String ACCOUNT_OR_PWD_ERROR = "账号或密码错误";
    /** BTResultCode.NO_BABY_RECORD. */
    static final int CODE_NO_BABY_RECORD = -59;
    static final int CODE_BAD_INPUT = -1;
    /** BTResultCode: wrong captcha, phone registered, SMS limit, phone not registered, SMS captcha wrong, expired. */
    static final int CODE_CAPTCHA_ERROR = -11;
    static final int CODE_PHONE_REGISTERED = -12;
    static final int CODE_SMS_LIMIT = -19;
    static final int CODE_PHONE_NOT_REGISTERED = -20;
    static final int CODE_SMS_CAPTCHA_INVALID = -38;
    static final int CODE_SMS_EXPIRED = -45;
    /** BTResultCode.INVITATION_NOT_FOUND. */
    static final int CODE_INVITATION_NOT_FOUND = -71;
    /** A third-party sign-in bound to no account yet: the app opens binding (BindingRedirectCallback). */
    static final int CODE_NOT_BOUND = -87;
    static final int FEEDBACK_MAX_LENGTH = 60;
    private static final Pattern PHONE = Pattern.compile("1[0-9]{10}");
    private static final int SESSION_DAYS = 30;
    /** The Netscape form, which both java.net.HttpCookie and Apache HttpClient's default spec read. */
    private static final DateTimeFormatter COOKIE_DATE = DateTimeFormatter.ofPattern("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);

    private final ShopState state;
    /** The user's counters count the coupons, and the orders with their evaluations. */
    private final CouponApi coupons;
    private final AfterSales afterSales;

    UserApi(ShopState state, CouponApi coupons, AfterSales afterSales) {
        this.state = state;
        this.coupons = coupons;
        this.afterSales = afterSales;
    }

    /**
     * /a/account/{phoneNo}/login.json: "pwd" is the MD5 hex of the password (MD5Utils.MD5Encode,
     * either case). A match opens a session and sets its cookie for this host; the cookie carries
     * Expires, not Max-Age, so java.net.HttpCookie keeps it a plain version-0 cookie.
     */
    Reply login(HttpRequest request) {
        Account account = state.account(request.pathVar("phoneNo"));
        if (account == null || !account.passwordMatches(request.param("pwd", ""))) {
            return Reply.fail(CODE_ACCOUNT_OR_PWD_ERROR, ACCOUNT_OR_PWD_ERROR);
        }
        return signIn(account);
    }

    private Reply signIn(Account account) {
        String expires = COOKIE_DATE.format(ZonedDateTime.now(ZoneOffset.UTC).plusDays(SESSION_DAYS));
        return Reply.ok(user(account)).cookie(ShopState.SESSION_COOKIE + "=" + state.openSession(account)
                + "; Domain=" + state.host + "; Path=/; Expires=" + expires);
    }

    /**
     * /a/account/login_by_3_party.json: thirtPartyPlat (sic) and paramMapJson, whose weixinId,
     * openId or uid names the platform's user. A bound one signs its account in; any other answers
     * -87, on which the app opens binding.
     */
    Reply loginByThirdParty(HttpRequest request) {
        String platformId = platformId(request);
        if (platformId == null) {
            return Reply.fail(CODE_BAD_INPUT, "授权信息不完整");
        }
        String phone = state.accountState.thirdPartyAccounts.get(
                AccountState.platformKey((int) request.longParam("thirtPartyPlat", 0), platformId));
        Account account = phone == null ? null : state.account(phone);
        return account == null ? Reply.fail(CODE_NOT_BOUND, "请绑定手机号") : signIn(account);
    }

    private static String platformId(HttpRequest request) {
        try {
            JSONObject params = JSONObject.parseObject(request.param("paramMapJson", "{}"));
            for (String key : new String[]{"weixinId", "openId", "uid"}) {
                if (params.getString(key) != null && !params.getString(key).isEmpty()) {
                    return params.getString(key);
                }
            }
        } catch (RuntimeException e) {
            // Not JSON: no platform user.
        }
        return null;
    }

    /** /a/account/{phoneNo}/register_verify.json: a valid phone with no account yet. */
    Reply registerVerify(HttpRequest request) {
        String phone = request.pathVar("phoneNo");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail(CODE_BAD_INPUT, "手机号格式不正确");
        }
        return state.account(phone) != null ? Reply.fail(CODE_PHONE_REGISTERED, "该手机号已注册") : Reply.ok(new JSONObject());
    }

    /** /a/account/{phoneNo}/not_register_verify.json: a phone with an account (forgotten password). */
    Reply notRegisterVerify(HttpRequest request) {
        return state.account(request.pathVar("phoneNo")) == null
                ? Reply.fail(CODE_PHONE_NOT_REGISTERED, "该手机号未注册") : Reply.ok(new JSONObject());
    }

    /**
     * /a/account/{phoneNo}/send_sm_captcha.json (type 1 register or binding, 2 reset): a new
     * six-digit code kept for the phone and type; one a minute at most.
     */
    Reply sendSmsCaptcha(HttpRequest request) {
        String phone = request.pathVar("phoneNo");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail(CODE_BAD_INPUT, "手机号格式不正确");
        }
        String type = request.param("type", "1");
        AccountState.SmsCaptcha sent = state.accountState.smsCaptchas.get(AccountState.key(phone, type));
        if (sent != null && state.now() - sent.sentAt < AccountState.SMS_RESEND_MILLIS) {
            return Reply.fail(CODE_SMS_LIMIT, "验证码发送过于频繁，请稍后再试");
        }
        state.accountState.newSmsCaptcha(phone, type, state.now());
        return Reply.ok(new JSONObject());
    }

    /** /a/account/{phoneNo}/verify_sm_captcha.json: type and smCaptcha against the code sent. */
    Reply verifySmsCaptcha(HttpRequest request) {
        String phone = request.pathVar("phoneNo");
        String type = request.param("type", "1");
        AccountState.SmsCaptcha sent = state.accountState.smsCaptchas.get(AccountState.key(phone, type));
        if (sent == null || !sent.code.equals(request.param("smCaptcha", ""))) {
            return Reply.fail(CODE_SMS_CAPTCHA_INVALID, "短信验证码错误");
        }
        if (state.now() - sent.sentAt > AccountState.SMS_VALID_MILLIS) {
            return Reply.fail(CODE_SMS_EXPIRED, "短信验证码已过期");
        }
        state.accountState.smsCaptchas.remove(AccountState.key(phone, type));
        state.accountState.verified.add(AccountState.key(phone, type));
        return Reply.ok(new JSONObject());
    }

    /** /a/account/invitation_code_verify.json. */
    Reply verifyInvitationCode(HttpRequest request) {
        return state.accountState.invitationCodes.contains(request.param("invitationCode", ""))
                ? Reply.ok(new JSONObject()) : Reply.fail(CODE_INVITATION_NOT_FOUND, "邀请码不存在");
    }

    /**
     * /a/account/register.json: phoneNo, pwd (MD5), optional invitationCode; the phone's SMS
     * captcha of type 1 must have been verified. The new account can then log in.
     */
    Reply register(HttpRequest request) {
        String phone = request.param("phoneNo", "");
        String pwd = request.param("pwd", "");
        if (!PHONE.matcher(phone).matches() || pwd.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "请填写手机号和密码");
        }
        if (state.account(phone) != null) {
            return Reply.fail(CODE_PHONE_REGISTERED, "该手机号已注册");
        }
        String invitation = request.param("invitationCode");
        if (invitation != null && !state.accountState.invitationCodes.contains(invitation)) {
            return Reply.fail(CODE_INVITATION_NOT_FOUND, "邀请码不存在");
        }
        if (!state.accountState.useVerified(phone, "1")) {
            return Reply.fail(CODE_SMS_EXPIRED, "短信验证码已失效，请重新获取");
        }
        Account account = new Account();
        account.phone = phone;
        account.passwordHash = pwd;
        account.name = phone.substring(0, 3) + "****" + phone.substring(7);
        state.addAccount(account);
        return Reply.ok(new JSONObject().fluentPut("id", account.id));
    }

    /** /a/account/{phoneNo}/change_pwd.json: newPwd (MD5) after the SMS captcha of type 2. */
    Reply resetPassword(HttpRequest request) {
        Account account = state.account(request.pathVar("phoneNo"));
        if (account == null) {
            return Reply.fail(CODE_PHONE_NOT_REGISTERED, "该手机号未注册");
        }
        String pwd = request.param("newPwd", "");
        if (pwd.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "请填写新密码");
        }
        if (!state.accountState.useVerified(account.phone, "2")) {
            return Reply.fail(CODE_SMS_EXPIRED, "短信验证码已失效，请重新获取");
        }
        account.passwordHash = pwd;
        return Reply.ok(new JSONObject());
    }

    /** /a/account/change_pwd_by_old_pwd.json: oldPwd and newPwd, both MD5. */
    Reply changePassword(HttpRequest request) {
        Account account = request.account;
        if (!account.passwordMatches(request.param("oldPwd", ""))) {
            return Reply.fail(CODE_ACCOUNT_OR_PWD_ERROR, "原密码错误");
        }
        String pwd = request.param("newPwd", "");
        if (pwd.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "请填写新密码");
        }
        account.passwordHash = pwd;
        return Reply.ok(new JSONObject());
    }

    /** /a/account/{phoneNo}/bind_verify.json: a valid phone; -12 when it has an account to sign in with. */
    Reply bindVerify(HttpRequest request) {
        return registerVerify(request);
    }

    /**
     * /a/account/bind_phone.json: phoneNo and pwd (MD5) make the account of a new phone once its
     * SMS captcha of type 1 was verified, and sign it in; the third-party sign-in is bound next.
     */
    Reply bindPhone(HttpRequest request) {
        String phone = request.param("phoneNo", "");
        String pwd = request.param("pwd", "");
        if (!PHONE.matcher(phone).matches() || pwd.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "请填写手机号和密码");
        }
        if (state.account(phone) != null) {
            return Reply.fail(CODE_PHONE_REGISTERED, "该手机号已注册");
        }
        if (!state.accountState.useVerified(phone, "1")) {
            return Reply.fail(CODE_SMS_EXPIRED, "短信验证码已失效，请重新获取");
        }
        Account account = new Account();
        account.phone = phone;
        account.passwordHash = pwd;
        account.name = phone.substring(0, 3) + "****" + phone.substring(7);
        return signIn(state.addAccount(account));
    }

    /** /a/account/bind_3_party.json: binds thirtPartyPlat and the platform user of paramMapJson to the signed-in account. */
    Reply bindThirdParty(HttpRequest request) {
        String platformId = platformId(request);
        if (platformId == null) {
            return Reply.fail(CODE_BAD_INPUT, "授权信息不完整");
        }
        state.accountState.thirdPartyAccounts.put(
                AccountState.platformKey((int) request.longParam("thirtPartyPlat", 0), platformId), request.account.phone);
        return Reply.ok(new JSONObject());
    }

    /**
     * /a/account/weixin_auth.json: WeChat's authorization code for its user (BindingUserInfo). No
     * WeChat service answers here, so the user is named from the code itself.
     */
    Reply wechatAuth(HttpRequest request) {
        String code = request.param("code", "");
        if (code.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "授权码无效");
        }
        String id = "wx-" + md5(code).substring(0, 12);
        return Reply.ok(new JSONObject(true).fluentPut("weixinId", id).fluentPut("userName", "微信用户" + id.substring(3, 7))
                .fluentPut("headImg", state.absoluteUrl("/img/" + id + ".png")));
    }

    /** /web/agreement.html and /web/about.html (staticURL's agreement and aboutUs): the shop's own pages. */
    Reply page(HttpRequest request) {
        boolean agreement = request.path.endsWith("agreement.html");
        String title = agreement ? "用户协议" : "关于我们";
        String body = agreement ? "<p>注册即表示您同意本协议。</p>" : "<p>Bumps to Babes：为父母挑选安心的母婴好物。</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return Reply.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * /upload/avatar: the "image" part of a multipart upload (BumpsImageLoader.uploadBitmap), kept
     * and served back under the url answered (UploadedImageBean).
     */
    Reply uploadAvatar(HttpRequest request) {
        byte[] image = CommentApi.image(request);
        if (image == null || image.length == 0) {
            return Reply.fail(CODE_BAD_INPUT, "没有图片");
        }
        String name = "avatar-" + request.account.id + "-" + (state.accountState.avatars.size() + 1) + ".jpg";
        state.accountState.avatars.put(name, image);
        return Reply.ok(new JSONObject().fluentPut("url", state.baseUrl + "/upload/avatar/" + name));
    }

    /** /upload/avatar/{name}: an avatar uploaded before. */
    Reply avatar(HttpRequest request) {
        byte[] image = state.accountState.avatars.get(request.pathVar("name"));
        return image == null ? Reply.status(404, "no such avatar") : Reply.bytes("image/jpeg", image);
    }

    /** /a/user/feedback.json: feedbackStr (1 to 60 characters) and an optional telNum. */
    Reply feedback(HttpRequest request) {
        String content = request.param("feedbackStr", "").trim();
        if (content.isEmpty() || content.length() > FEEDBACK_MAX_LENGTH) {
            return Reply.fail(CODE_BAD_INPUT, content.isEmpty() ? "请填写反馈内容" : "反馈内容不能超过60字");
        }
        state.accountState.feedback.add(new JSONObject(true).fluentPut("phone", request.account.phone)
                .fluentPut("content", content).fluentPut("telNum", request.param("telNum", "")).fluentPut("time", state.now()));
        return Reply.ok(new JSONObject());
    }

    /**
     * /a/message/list.json: the user's messages of the given types (comma separated), newest
     * first, a page by offset and limit (UserMessageBean: unreadMsgCnt before this page was read,
     * and pager). The messages of the page become read.
     */
    Reply messages(HttpRequest request) {
        List<String> types = Arrays.asList(request.param("types", "").split(","));
        List<Account.Message> matching = new ArrayList<>();
        for (Account.Message message : request.account.messages) {
            if (types.contains(String.valueOf(message.type))) {
                matching.add(message);
            }
        }
        matching.sort((a, b) -> Long.compare(b.createTime, a.createTime) != 0
                ? Long.compare(b.createTime, a.createTime) : Long.compare(b.id, a.id));
        JSONObject unread = unreadCounts(request.account);
        int offset = (int) Math.max(0, request.longParam("offset", 0));
        int limit = (int) Math.max(1, request.longParam("limit", 20));
        JSONArray page = new JSONArray();
        for (Account.Message message : matching.subList(Math.min(offset, matching.size()), Math.min(offset + limit, matching.size()))) {
            page.add(message.toJson());
            message.read = true;
        }
        JSONObject pager = new JSONObject(true).fluentPut("datas", page).fluentPut("totalCount", matching.size())
                .fluentPut("offset", offset).fluentPut("limit", limit).fluentPut("page", offset / limit + 1)
                .fluentPut("totalPage", (matching.size() + limit - 1) / limit);
        return Reply.ok(new JSONObject(true).fluentPut("unreadMsgCnt", unread).fluentPut("pager", pager));
    }

    /** Ends the session of the cookie sent, if any; the app clears its cookies itself. */
    Reply logout(HttpRequest request) {
        state.closeSession(request.cookie(ShopState.SESSION_COOKIE));
        return Reply.ok(new JSONObject());
    }

    Reply user(HttpRequest request) {
        return Reply.ok(user(request.account));
    }

    /**
     * The user with the counters by type (UserInfoCounter, as the order list's tabs, OrderInfoView's
     * items and OptionMenuView read them), counted from the account's orders and coupons: unpaid
     * (1), to send (8), to receive (2), received with lines still to evaluate (13), and the coupons
     * neither used nor expired (11, the coupon page's unused ones).
     */
    private JSONObject user(Account account) {
        OrderStore orders = state.orders();
        JSONObject counts = new JSONObject(true);
        counts.put("1", counter(orders.of(account.phone, OrderStore.State.UNPAID).size()));
        counts.put("8", counter(orders.of(account.phone, OrderStore.State.PAID).size()));
        counts.put("2", counter(orders.of(account.phone, OrderStore.State.SHIPPED).size()));
        counts.put("13", counter(orders.of(account.phone, OrderStore.State.RECEIVED).stream().filter(afterSales::awaitsComment).count()));
        counts.put("11", counter(coupons.unused(account)));
        return account.toJson(state).fluentPut("infoCountMap", counts);
    }

    private static JSONObject counter(long num) {
        return new JSONObject().fluentPut("num", num);
    }

    /** /a/user/mod.json: name, avatar, sex, birthday; unset ones (empty, sex -1) stay. */
    Reply modify(HttpRequest request) {
        Account account = request.account;
        account.name = text(request, "name", account.name);
        account.avatar = text(request, "avatar", account.avatar);
        account.sex = sex(request, account.sex);
        account.birthday = birthday(request, account.birthday);
        return Reply.ok(user(account));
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
        return Reply.ok(new JSONObject().fluentPut("unreadMsgCnt", unreadCounts(request.account)));
    }

    private static JSONObject unreadCounts(Account account) {
        JSONObject counts = new JSONObject(true);
        for (Account.Message message : account.messages) {
            if (!message.read) {
                counts.put(String.valueOf(message.type), counts.getIntValue(String.valueOf(message.type)) + 1);
            }
        }
        return counts;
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
