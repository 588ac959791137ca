package com.jalsania.bumpstobabes.entity.net.bonus;

/**
 * 积分对应的优惠券
 */
public class BonusPointCoupon {

    /**
     * 可用次数
     */
    public int canIssueCnt;

    /**
     * 描述
     */
    public String des;

    /**
     * 有效天数
     */
    public int expireDays;

    /**
     * 优惠券ID
     */
    public int id;

    /**
     * 是否过了每人消费上限
     */
    public boolean isOverUserLimit;

    /**
     * 生效时间
     */
    public long lifeBeginTime;

    /**
     * 结束时间
     */
    public long lifeEndTime;

    /**
     * 使用有效时间自方式: 0为day; 1为固定时间
     */
    public int lifeWay;

    /**
     * 面值
     */
    public String money;
    /**
     * 名字
     */
    public String name;

    /**
     * Kept apart from useLimit and canIssueCnt, and read as an int like them.
     */
    public int ownLimit;

    /**
     * 发放限制
     */
    public int useLimit;

    /**
     * 使用限制
     */
    public String useScope;

    /**
     * 优惠券使用类型
     */
    public int useType;
}
