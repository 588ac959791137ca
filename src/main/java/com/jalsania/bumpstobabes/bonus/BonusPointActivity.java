/*
 * Drives the bonus point screen as the view half of BonusPointPresenter. init asks the presenter
 * for the point total, operating groups, month sign info, gainable points, sign-in description and
 * mall, and each result returns through a BonusPointView callback that fills the totals, calendar,
 * sign button, banner or tab view. The point total is written both to the screen and to the
 * current user in UserSession. The notify switch mirrors a flag stored in LaunchRecordStore under
 * "BONUS_POINT_NOTIFY". Exchange and rule requests from the mall tab arrive as ExchangeEvents over
 * EventBus while the activity is resumed.
 */
package com.jalsania.bumpstobabes.bonus;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.MonthSignInfo;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointCouponBean;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointLog;
import com.jalsania.bumpstobabes.home.floorholders.BannerViewHolder;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.user.usercenter.LaunchRecordStore;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

public class BonusPointActivity extends BaseActivity implements BonusPointView {

    protected View mViewTitleBar;
    protected TextView mTextViewSignIn;
    protected TextView mTextViewMyPoint;
    protected CheckBox mViewSwitcher;
    protected ViewGroup mLayoutFloorContainer;

    protected BonusPointMonthView mMonthView;

    protected TextView mTextViewSignInDescription;

    protected BonusPointTabView mViewTabView;

    protected TextView textViewSignInRule;

    /**
     * Created in onCreate; every other method here calls through it, so they rely on onCreate
     * having run first.
     */
    BonusPointPresenter mPresenter;

    private BannerViewHolder mBannerViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BonusPointPresenter(this);
    }

    protected void init() {
        // The rule text carries HTML markup, which Html.fromHtml renders as styled text.
        textViewSignInRule.setText(Html.fromHtml(getString(R.string.sign_rule)));
        // Each request reports back through its own callback below, so the order of these calls
        // does not fix the order in which the results arrive.
        mPresenter.loadCurrentPoint();
        initNotifySwitcher();
        mPresenter.loadOperatingGroups();
        mPresenter.loadMonthSignInfo();
        mPresenter.gainPoint();
        mPresenter.loadSignInDescription();
        mPresenter.loadMall();
    }

    @Override
    public String pageName() {
        return "我的积分页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    private void initNotifySwitcher() {
        // The stored flag is applied before the listener is attached, so setting it does not fire
        // the listener; the presenter then syncs the real status, which comes back in
        // onGetNotifyStatus.
        mViewSwitcher.setChecked(LaunchRecordStore.getRecorded("BONUS_POINT_NOTIFY"));
        mPresenter.syncNotifyStatus();
        mViewSwitcher.setOnCheckedChangeListener(new ActivityCheckListener(this));
    }

    protected void onDescriptionClick() {
        BonusDescriptionPopup popup = new BonusDescriptionPopup(this);
        popup.showAsDropDown(mViewTitleBar);
    }

    protected void onBackClick() {
        finish();
    }

    @Override
    public void onGetCurrentPoint(int point) {
        UserSession.getInstance().currentUser.setCurrentBonusPoint(point);
        mTextViewMyPoint.setText(String.valueOf(point));
    }

    @Override
    public void onGetMonthSignInfo(MonthSignInfo info) {
        mMonthView.setSignInfo(info);
    }

    @Override
    public void onGetCanGainPoint(int point) {
        // The do_sign format takes the number of points a sign-in would gain.
        mTextViewSignIn.setText(Html.fromHtml(getString(R.string.do_sign, point)));
    }

    @Override
    public void onSignSuccess(int point) {
        // The mall's exchange buttons weigh the user's points, so the new total is kept there too.
        UserSession.getInstance().currentUser.setCurrentBonusPoint(point);
        mTextViewMyPoint.setText(String.valueOf(point));
        // Only today's cell in the calendar is updated; the month info is not reloaded.
        mMonthView.markTodaySigned();
    }

    @Override
    public void onGetTabMixContent(final List<BonusPointCouponBean> bonusPointCouponBeanList,
                                   final List<BonusPointLog> bonusPointLogList) {
        // The callback can arrive after the activity is destroyed or before the tab view is bound,
        // so both cases are skipped; when it runs, both tabs are replaced and the fragments
        // reloaded.
        if (!isActivityDestroyed() && mViewTabView != null) {
            mViewTabView.setMallContent(bonusPointCouponBeanList);
            mViewTabView.setDetailContent(bonusPointLogList);
            mViewTabView.loadFragments();
        }
    }

    @Override
    public void onGetPointLog(List<BonusPointLog> bonusPointLogList) {
        mViewTabView.setDetailContent(bonusPointLogList);
        mViewTabView.loadFragments();
    }

    @Override
    public void setSignButtonSigned() {
        // The label reuses the presenter's stored gainable points; selecting and disabling the
        // button stops a second tap.
        mTextViewSignIn.setText(Html.fromHtml(getString(R.string.do_signed, mPresenter.getCanGainPoint())));
        mTextViewSignIn.setSelected(true);
        mTextViewSignIn.setEnabled(false);
    }

    @Override
    public void setSignButtonUnSigned() {
        mTextViewSignIn.setText(Html.fromHtml(getString(R.string.do_sign, mPresenter.getCanGainPoint())));
        mTextViewSignIn.setSelected(false);
        mTextViewSignIn.setEnabled(true);
    }

    @Override
    public void setSignInDescription(String description) {
        // A null or empty description keeps whatever text is already shown.
        if (!TextUtils.isEmpty(description)) {
            mTextViewSignInDescription.setText(description);
        }
    }

    @Override
    public void onGetNotifyStatus(boolean enabled) {
        // The server's status overrides the local one and is saved for the next launch.
        mViewSwitcher.setChecked(enabled);
        LaunchRecordStore.setRecorded("BONUS_POINT_NOTIFY", enabled);
    }

    @Override
    public void onSetNotifyStatusSuccess(boolean enabled) {
        // The toast message depends on the new state, and the user is refreshed afterwards.
        ToastUtils.showToast(enabled ? R.string.bonus_notify_on : R.string.bonus_notify_off);
        mViewSwitcher.setChecked(enabled);
        LaunchRecordStore.setRecorded("BONUS_POINT_NOTIFY", enabled);
        UserSession.getInstance().refreshUser();
    }

    @Override
    public void onSetNotifyStatusFail() {
        // CheckBox fires its listener on setChecked, so the listener is removed while the switch
        // is put back to the last stored value and reattached after; otherwise the revert would
        // look like a new toggle.
        mViewSwitcher.setOnCheckedChangeListener(null);
        mViewSwitcher.setChecked(LaunchRecordStore.getRecorded("BONUS_POINT_NOTIFY"));
        mViewSwitcher.setOnCheckedChangeListener(new ActivityCheckListener(this));
    }

    @Override
    public void onGetFloorBanner(OperatingGroup operatingGroup) {
        // Passing true attaches the banner layout to the container, and inflate then returns the
        // container rather than the banner's root; that is the view the holder wraps.
        View view = LayoutInflater.from(this).inflate(R.layout.item_home_banner, mLayoutFloorContainer, true);
        mBannerViewHolder = new BannerViewHolder(view);
        mBannerViewHolder.setAspectType(6);
        mBannerViewHolder.bindData(operatingGroup);
        mLayoutFloorContainer.setVisibility(View.VISIBLE);
    }

    protected void onSignInClick() {
        // The analytics event is logged before the sign request is sent.
        Analytics.onEvent(this, "22002");
        mPresenter.signIn();
    }

    protected void onSignInRuleClick() {
        BonusRulePopup rulePopup = new BonusRulePopup(this,
                getString(R.string.bonus_sign_rule_description), "/web/mw/app/score/bottom.html");
        rulePopup.showAsDropDown(mViewTitleBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus delivers to the public onEvent method by its parameter type; because
        // registration lasts only while the activity is resumed, events posted at other times do
        // not reach it.
        EventBus.getDefault().register(this);
        if (mBannerViewHolder != null) {
            mBannerViewHolder.onResume();
        }
    }

    public void onEvent(final ExchangeEvent event) {
        // TYPE_EXCHANGE asks for confirmation, with a cancel button that has no listener and a
        // confirm button that passes the event on. TYPE_EXCHANGE_RULE shows the mall rule popup,
        // and any other type is ignored.
        if (ExchangeEvent.TYPE_EXCHANGE == event.type) {
            BTDialog dialog = new BTDialog(this);
            dialog.setContent(getString(R.string.bonus_point_do_exchange_tip, event.point));
            dialog.addButton(R.string.cancel, R.string.cancel, null);
            dialog.addButton(R.string.confirm2, R.string.confirm2, new ConfirmDialogListener(this, event));
            dialog.show();
        } else if (ExchangeEvent.TYPE_EXCHANGE_RULE == event.type) {
            BonusRulePopup rulePopup = new BonusRulePopup(this,
                    getString(R.string.bonus_point_mall_description), "/web/mw/app/score/exchange.html");
            rulePopup.showAsDropDown(mViewTitleBar);
        }
    }

    @Override
    public void onExchangeSuccess() {
        // After an exchange, both the point total and the mall list are requested again.
        mPresenter.loadCurrentPoint();
        mPresenter.loadMall();
    }

    @Override
    public void onPause() {
        // Unregistering happens before super, mirroring the registration after super in onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mBannerViewHolder != null) {
            mBannerViewHolder.onPause();
        }
        super.onStop();
    }

    @Override
    public void showLoading() {
        // The loading dialog is requested through static methods on BaseActivity, not on this
        // instance.
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }
}
