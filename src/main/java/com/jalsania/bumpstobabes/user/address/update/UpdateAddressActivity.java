/*
 * Screen for entering a shipping address, either editing one passed in the intent or creating a
 * new one. init reads the intent, fills the fields and prepares mAddress and the presenter, so it
 * must run before any click is handled. A save click runs updateAddress, which validates the
 * fields, copies them into mAddress and asks AddressUpdatePresenter to add or modify it. The
 * presenter's callbacks post an EventBus event, clear the saving flag and, on success, set the
 * saved address as the result before finishing.
 */
package com.jalsania.bumpstobabes.user.address.update;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.user.address.AddressEventFactory;
import com.jalsania.bumpstobabes.user.address.FormatValidator;
import com.jalsania.bumpstobabes.user.address.area.AreaRepository;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 此Activity有2个功能：
 * 一、修改收货地址
 * 二、创建新的收货地址
 */
public class UpdateAddressActivity extends BaseActivity implements AddressUpdatePresenter.AddressUpdateCallback {
    public static final String KEY_MODIFY_ADDRESS = "key_modify_address";
    /**
     * Area code given to a new address in init, so the picker has a starting area before the user
     * chooses one.
     */
    public static final String DEFAULT_AREA_CODE = "440106";
    protected boolean isModify = false;//false表示新建地址，true表示修改地址
    protected ImageView mImageViewGetLocation;
    protected Address mAddress;
    protected AddressUpdatePresenter mUpdateAddressPresenter;
    protected EditText mEditTextName;
    protected EditText mEditTextPhone;
    protected TextView mEditTextDistrict;
    protected EditText mEditTextAddressDetail;
    protected TextView mTextViewTitle;
    /**
     * Set when a request is sent and cleared by each callback, so repeated save taps send only one
     * request.
     */
    private boolean mSaving = false;

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTextViewSave:
                if (!mSaving) {
                    updateAddress();
                }
                break;
            case R.id.mEditTextDistrict:
                // Opens the picker on the address's current code; mAddress is only non-null here
                // once init has run.
                new AddressPickerDialog(this, new AreaSelectedListener(this), mAddress.areaCode).show();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void updateAddress() {
        String name = mEditTextName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.update_address_input_tip_empty_name);
            return;
        } else if (name.length() > 20) {
            ToastUtils.showToast(R.string.update_address_input_name_too_long);
            return;
        } else if (!name.matches("[\\u4E00-\\u9FA5]+(?:·[\\u4E00-\\u9FA5]+)*") && !name.matches("[a-zA-Z]+(\\s+[a-zA-Z]+)*")) {
            ToastUtils.showToast(R.string.update_address_input_name_invalid);
            return;
        }

        String phone = mEditTextPhone.getText().toString().trim();
        if (!FormatValidator.isPhoneNumber(phone)) {
            ToastUtils.showToast(R.string.update_address_input_tip_invalid_phone);
            return;
        }

        // Checks the displayed district text rather than mAddress.areaCode, because a new address
        // already has a default code; init or AreaSelectedListener fills this text.
        if (TextUtils.isEmpty(mEditTextDistrict.getText().toString().trim())) {
            ToastUtils.showToast(R.string.update_address_input_tip_select_area);
            return;
        }

        String address = mEditTextAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(R.string.update_address_input_tip_empty_detail_address);
            return;
        } else if (address.length() > 50) {
            ToastUtils.showToast(R.string.update_address_input_tip_address_too_long);
            return;
        }

        // Fields are copied only after every check passes, so a failed check leaves mAddress as it
        // was; the area code was already stored by the picker.
        mAddress.name = name;
        mAddress.addressDetail = address;
        mAddress.phoneNo = phone;

        if (!mSaving) {
            // The flag is set before the call so a tap during the request is ignored; the
            // callbacks reset it.
            mSaving = true;

            if (isModify) {
                mUpdateAddressPresenter.modifyAddress(mAddress);
            } else {
                mUpdateAddressPresenter.addAddress(mAddress);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears this activity's reference to the presenter; a handler already posted keeps its
        // own reference to it.
        mUpdateAddressPresenter = null;
        super.onDestroy();
    }

    public void init() {
        mEditTextName.setHint(R.string.update_address_name_hint);
        mUpdateAddressPresenter = new AddressUpdatePresenter(this);

        Bundle extras = getIntent().getExtras();
        // A parcelable under KEY_MODIFY_ADDRESS switches to modify mode; extras without one leave
        // the screen in create mode.
        if (extras != null) {
            mAddress = extras.getParcelable(KEY_MODIFY_ADDRESS);
            if (mAddress != null) {
                isModify = true;
            }
            setAddressInfo(mAddress);
        }
        if (mAddress != null) {
            mTextViewTitle.setText(R.string.title_update_address);
            // The district text is rebuilt from the area code through AreaRepository, replacing
            // the getArea text that setAddressInfo set.
            mEditTextDistrict.setText(AreaRepository.getInstance().getFullName(mAddress.areaCode));
        } else {
            mTextViewTitle.setText(R.string.title_add_address);
        }
        if (mAddress == null) {
            // A new address gets DEFAULT_AREA_CODE, but the district field stays empty until the
            // user picks an area, which the save check requires.
            mAddress = new Address();
            mAddress.areaCode = DEFAULT_AREA_CODE;
        }
    }

    private void setAddressInfo(Address address) {
        if (address != null) {
            mEditTextName.setText(address.name);
            // Concatenating with an empty string turns phoneNo into text whatever its type; a null
            // reference would show as the text null.
            mEditTextPhone.setText("" + address.phoneNo);
            mEditTextDistrict.setText(address.getArea());
            mEditTextAddressDetail.setText(address.addressDetail);
        }
    }

    @Override
    public void onAddAddressSuccess(AddressBean addressBean) {
        // The event is posted before the reply is checked, so it goes out even when the reply
        // holds no addresses.
        EventBus.getDefault().post(AddressEventFactory.create(addressBean, 2));
        mSaving = false;
        // A result is set only when the reply lists at least one address; otherwise the screen
        // still finishes, with no result set.
        if (addressBean != null && addressBean.addressInfoArray != null && addressBean.addressInfoArray.size() > 0) {
            List<Address> addressInfoArray = addressBean.addressInfoArray;
            Address address;
            // a single entry is the new address, otherwise the new address is the second entry
            if (addressInfoArray.size() == 1) {
                address = addressInfoArray.get(0);
            } else {
                address = addressInfoArray.get(1);
            }
            Intent data = new Intent();
            // The result carries a flag that an address was saved and the Address itself under
            // these two keys.
            data.putExtra("key_is_update_address", true);
            data.putExtra("key_settlement_address", address);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onAddAddressError(String errorMessage) {
        // Only the flag is cleared, so the screen stays open with the entered values and save can
        // be tapped again.
        mSaving = false;
    }

    @Override
    public void onModifyAddressSuccess(AddressBean addressBean) {
        EventBus.getDefault().post(AddressEventFactory.create(addressBean, 1));
        mSaving = false;
        // Unlike the add case, a result is set only when the reply holds exactly one address; any
        // other count finishes with no result set.
        if (addressBean != null && addressBean.addressInfoArray.size() == 1) {
            Intent data = new Intent();
            data.putExtra("key_is_update_address", true);
            data.putExtra("key_settlement_address", addressBean.addressInfoArray.get(0));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onModifyAddressError(String errorMessage) {
        // Clearing the flag leaves the form open so the user can retry the modification.
        mSaving = false;
    }

    @Override
    public String pageName() {
        // Fixed page label, meaning the edit shipping address page; this page reports no
        // parameters.
        return "编辑收货地址页";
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
