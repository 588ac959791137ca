/*
 * Callbacks that tell the bonus points page about fetched data and the outcomes of its actions.
 * Each method carries one result. The reminder setting has paired success and failure calls, and
 * the sign button has paired signed and unsigned states.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.MonthSignInfo;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointCouponBean;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointLog;

import java.util.List;

/**
 * 积分页面的View
 */
public interface BonusPointView {
    /**
     * Paired with hideLoading. The interface itself sets no order between the two.
     */
    void showLoading();

    /**
     * 获得顶部banner
     */
    void onGetFloorBanner(OperatingGroup operatingGroup);

    /**
     * 获取到月份签到列表信息
     */
    void onGetMonthSignInfo(MonthSignInfo currentMonthSign);

    /**
     * 提醒状态获取成功
     */
    void onGetNotifyStatus(boolean b);

    /**
     * 设置提醒状态成功
     */
    void onSetNotifyStatusSuccess(boolean b);

    /**
     * 设置提醒状态失败
     */
    void onSetNotifyStatusFail();

    /**
     * 用户的积分成功拉取
     */
    void onGetCurrentPoint(int currentBonusPoint);

    /**
     * 设置签到描述文字
     */
    void setSignInDescription(String nextDaySignInTip);

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 获取用户积分流水日志
     */
    void onGetPointLog(List<BonusPointLog> logs);

    /**
     * 签到成功
     */
    void onSignSuccess(int currentMonthSignDays);

    /**
     * 设置签到按钮为未签到状态
     */
    void setSignButtonUnSigned();

    /**
     * 设置签到按钮为已签到状态
     */
    void setSignButtonSigned();

    /**
     * 积分兑换成功之后的操作
     */
    void onExchangeSuccess();

    /**
     * 还可以获得的积分
     */
    void onGetCanGainPoint(int incrementScore);

    /**
     * tab中的内容
     */
    void onGetTabMixContent(List<BonusPointCouponBean> bigSliderBeans, List<BonusPointLog> mScoreLogs);
}
