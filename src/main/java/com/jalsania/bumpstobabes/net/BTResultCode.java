/*
 * Named constants for the negative result codes the server returns for specific failures, such as
 * login required, a wrong captcha or an expired activity, alongside the ResultCode interface it
 * implements. Callers compare a response's code against these values.
 */
package com.jalsania.bumpstobabes.net;

import com.jalsania.android.networking.ResultCode;

@Deprecated
public class BTResultCode implements ResultCode {

    /**
     * 用户未登录
     */
    public static final int LOGIN_REQUIRED = -7;

    /**
     * 账号或密码错误
     */
    public static final int ACCOUNT_OR_PWD_ERROR = -10;

    /**
     * 验证码错误
     */
    public static final int CAPTCHA_ERROR = -11;

    /**
     * 手机号已注册
     */
    public static final int PHONE_HAS_REGISTERED = -12;

    /**
     * 活动尚未开始
     */
    public static final int ACTIVITY_NOT_BEGIN = -13;

    /**
     * 活动已过期
     */
    public static final int ACTIVITY_EXPIRE = -14;

    /**
     * 该用户未激活
     */
    public static final int ACTIVE_USER_ERROR = -15;

    /**
     * 查询商品详情时发生错误
     */
    public static final int QUERY_ITEM_DETAIL_ERROR = -16;

    public static final int QUERY_ITEM_ERROR = -17;

    /**
     * 需要图片验证码
     */
    public static final int NEED_IMG_CAPTCHA = -18;

    /**
     * 发送短信次数超过限制
     */
    public static final int SEND_SMS_CAPTCHA_OVER_LIMIT = -19;

    /**
     * 手机号码未注册
     */
    public static final int PHONE_HAS_NOT_REGISTERED = -20;

    /**
     * From here on, the values are neither in numeric order nor contiguous (-45, -32, -64 and so
     * on), so match codes by constant and never by range.
     */
    public static final int SMS_VALIDATE_EXPIRED = -45;

    public static final int CANCEL_ORDER_REJECTED = -32;

    public static final int BRAND_HAS_COLLECTED = -64;

    public static final int BRAND_NOT_COLLECTED = -65;

    public static final int SMS_CAPTCHA_INVALID = -38;

    public static final int NO_BABY_RECORD = -59;

    //相同商品的订阅次数超过预设上限
    public static final int SUBSCRIBE_SAME_SKU_OVER_TIMES = -60;

    //一天内的订阅次数超过预设上限
    public static final int SUBSCRIBE_ONE_DAY_OVER_TIMES = -61;

    //专题已下线
    public static final int TOPIC_OFFLINE = -41;
}
