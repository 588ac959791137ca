/*
 * Service center screen. It builds three expandable help sections from string arrays paired with
 * id arrays and shows the customer service phone and a chat account. Clicks lead to feedback,
 * online chat, a dial confirmation dialog or a clipboard copy. The phone comes from the
 * customerService config object, with a new CustomerService passed as the default. The activity
 * listens to its own phone dialog and opens the dialer when the confirm button is pressed. init
 * uses the bound view fields, so it must run after they are set.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.config.CustomerService;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.usercenter.UserCenterExpandableItemView;
import com.jalsania.bumpstobabes.user.usercenter.UserCenterItemView;
import com.jalsania.bumpstobabes.utils.ToastUtils;

public class ServiceCenterActivity extends BaseActivity implements BTDialog.OnButtonClickListener {
    private static final int DIALOG_CANCEL_BUTTON_ID = 0;
    private static final int DIALOG_ACK_BUTTON_ID = 1;

    /**
     * Each id array is passed with its section's string array to addExpandedItems. The two section
     * arrays have six entries, and DELIVER_IDS has four.
     */
    private static final int[] NEW_GUIDE_LINE_IDS = new int[]{34, 21, 37, 38, 39, 40};

    private static final int[] AFTER_SALES_SERVICES_IDS = new int[]{41, 42, 43, 44, 45, 46};

    private static final int[] DELIVER_IDS = new int[]{48, 49, 50, 51};

    protected LinearLayout mLinearLayoutExpandedItems;

    TextView mTextViewWechatAccount;
    UserCenterItemView mUserCenterItemView;

    private String mPhone;
    private BTDialog mServicePhoneDialog;

    public void init() {
        // The sections are added to the container in order: guide, after-sales, then delivery.
        initExpandableViews();

        CustomerService service = ConfigManager.getInstance().getObject("customerService", CustomerService.class, new CustomerService());
        mPhone = service.phone;
        // Dashes go in at index 3 and then index 7. An 11-digit number such as 13812345678 becomes
        // 138-1234-5678 for the title, while mPhone keeps the plain digits.
        StringBuilder builder = new StringBuilder(mPhone);
        builder.insert(3, "-");
        builder.insert(7, "-");
        mUserCenterItemView.setTextViewTitle(getString(R.string.service_phone, builder.toString()));

        mTextViewWechatAccount.setText(getString(R.string.wechat_service_account, "demo_service"));
    }

    private void initExpandableViews() {
        UserCenterExpandableItemView mUserCenterExpandableItemView_0 = new UserCenterExpandableItemView(this);
        mUserCenterExpandableItemView_0.setTitleString(getResources().getString(R.string.service_center_new_guide_line));
        mUserCenterExpandableItemView_0.addExpandedItems(getResources().getStringArray(R.array.service_center_new_guide_line_items), NEW_GUIDE_LINE_IDS);
        mLinearLayoutExpandedItems.addView(mUserCenterExpandableItemView_0);

        UserCenterExpandableItemView mUserCenterExpandableItemView_1 = new UserCenterExpandableItemView(this);
        mUserCenterExpandableItemView_1.setTitleString(getResources().getString(R.string.service_center_after_sales));
        mUserCenterExpandableItemView_1.addExpandedItems(getResources().getStringArray(R.array.service_center_new_after_sales_items), AFTER_SALES_SERVICES_IDS);
        mLinearLayoutExpandedItems.addView(mUserCenterExpandableItemView_1);

        UserCenterExpandableItemView mUserCenterExpandableItemView_2 = new UserCenterExpandableItemView(this);
        mUserCenterExpandableItemView_2.setTitleString(getResources().getString(R.string.service_center_deliver));
        mUserCenterExpandableItemView_2.addExpandedItems(getResources().getStringArray(R.array.service_center_deliver_items), DELIVER_IDS);
        mLinearLayoutExpandedItems.addView(mUserCenterExpandableItemView_2);
    }

    protected void onBackClick() {
        finish();
    }

    protected void onFeedbackClick(){
        BTRouter.startAction(this, "feedback");
        Analytics.onEvent(this, "17018");
    }

    protected void onServiceOnlineClick() {
        BTRouter.startAction(this, "chat");
    }

    protected void onServicePhoneClick() {
        // The dialog is built on the first click and reused for later clicks, so its message keeps
        // the mPhone value from that first build.
        if (mServicePhoneDialog == null) {
            String message = getString(R.string.service_phone_tip, mPhone);

            mServicePhoneDialog = new BTDialog(this);
            mServicePhoneDialog.setContent(message);
            // Both buttons report to this activity, and onButtonClicked tells them apart by the
            // ids 0 and 1.
            mServicePhoneDialog.addButton(getResources().getString(R.string.cancel), DIALOG_CANCEL_BUTTON_ID, this);
            mServicePhoneDialog.addButton(getResources().getString(R.string.confirm), DIALOG_ACK_BUTTON_ID, this);
            mServicePhoneDialog.setOnBTDialogButtonClickListener(this);
        }
        mServicePhoneDialog.show();
        Analytics.onEvent(this,"17019");
    }

    public void onCopyWechatAccountClick() {
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // The copied text is the same fixed account shown in init.
        clipboard.setPrimaryClip(ClipData.newPlainText("wechatServiceAccount", "demo_service"));

        ToastUtils.showToast(R.string.service_account_copy_success);
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int which, TextView textView) {
        switch (which) {
            case DIALOG_CANCEL_BUTTON_ID:
                mServicePhoneDialog.dismiss();
                break;
            case DIALOG_ACK_BUTTON_ID:
                mServicePhoneDialog.dismiss();
                // The number is read from config again rather than from mPhone, then formatted
                // through the service_phone_uri string. ACTION_DIAL opens the dialer with the
                // number filled in rather than placing the call.
                String uriString = ServiceCenterActivity.this.getString(R.string.service_phone_uri,
                        ConfigManager.getInstance().getObject("customerService", CustomerService.class, new CustomerService()).phone);
                Intent intent =  new Intent(Intent.ACTION_DIAL, Uri.parse(uriString));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public String pageName() {
        return "服务中心页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

}
