/*
 * Collects the carrier and waybill number for a return and sends them. init requests the carrier
 * list, and its handler fills mCompanies. A tap on the carrier field turns that list into a
 * dialog, and picking a row sets mCompany. submit checks both inputs, shows the loading dialog and
 * posts them; on success, onSubmitted tells the returns hub through EventBus and closes the
 * screen.
 */
package com.jalsania.bumpstobabes.returngoods.express;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.ExpressCompany;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.returngoods.ReturnGoodsOption;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.widgets.dialog.ListDialog;
import com.jalsania.text.StringUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The express of an approved return (route return_express): the carrier, picked from the server's
 * list, and the waybill number. Once sent, the return waits for its goods (status 5).
 */
@EActivity
public class ReturnExpressActivity extends BaseActivity implements ListDialog.OnItemClickListener {

    /**
     * The status sent with the ReturnGoodsOption event once the express is recorded.
     */
    static final int STATUS_WAIT_RECEIVING = 5;

    @ViewById(R.id.textView_express_company)
    TextView mTextViewCompany;

    @ViewById(R.id.editText_express_number)
    EditText mEditTextNumber;

    @Extra("returnGoodsId")
    String mReturnGoodsId;

    @Extra("orderSkuId")
    String mOrderSkuId;

    /**
     * Null until the carrier-list answer arrives; its order matches the dialog's rows.
     */
    List<ExpressCompany> mCompanies;

    /**
     * The picked carrier; submit will not send while this is null.
     */
    ExpressCompany mCompany;

    private ListDialog mCompanyDialog;

    void init() {
        BTNetService.get("/a/return_goods/express_company_list.json", new ExpressCompaniesHandler(this));
    }

    /**
     * One shared click listener calls this for the back button, the carrier field and the apply
     * button, so the view id picks the action.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.textView_express_company:
                chooseCompany();
                break;
            case R.id.button_apply:
                submit();
                break;
            default:
                break;
        }
    }

    /** The carriers by name; nothing opens before the list has come. */
    private void chooseCompany() {
        if (mCompanies == null) {
            return;
        }
        // Row i of the dialog is carrier i of the list, so onItemClick can index mCompanies with
        // the row position.
        String[] names = new String[mCompanies.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mCompanies.get(i).expressCompany;
        }
        // A new dialog is built on each tap, and it replaces the reference that onItemClick
        // dismisses.
        mCompanyDialog = new ListDialog(this, names);
        mCompanyDialog.setItemClickListener(this);
        mCompanyDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        mCompanyDialog.dismiss();
        mCompany = mCompanies.get(position);
        mTextViewCompany.setText(mCompany.expressCompany);
    }

    private void submit() {
        // trim makes a number of only spaces count as empty.
        String number = mEditTextNumber.getText().toString().trim();
        // The carrier is checked first, so when neither is filled in only the carrier toast shows.
        if (mCompany == null) {
            ToastUtils.showToast(R.string.return_express_company_empty);
        } else if (StringUtils.isEmpty(number)) {
            ToastUtils.showToast(R.string.return_express_number_empty);
        } else {
            RequestParams params = new RequestParams();
            params.put("returnGoodsId", mReturnGoodsId);
            params.put("orderSkuId", mOrderSkuId);
            // The dialog and the field show expressCompany, but the request sends companyName.
            params.put("expressCompany", mCompany.companyName);
            params.put("expressNumber", number);
            requestShowLoadingDialog();
            BTNetService.post("/a/return_goods/express.json", params, new ExpressSubmitHandler(this));
        }
    }

    /** The returns hub shows the record waiting for its goods. */
    void onSubmitted() {
        EventBus.getDefault().post(new ReturnGoodsOption(mReturnGoodsId, STATUS_WAIT_RECEIVING));
        ToastUtils.showToast(R.string.return_express_success);
        finish();
    }

    @Override
    public String pageName() {
        return "填写退货物流页";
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
