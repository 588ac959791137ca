/*
 * Dialog for choosing an area, built around an AddressPicker preset to a given area code. Cancel
 * only closes it. Confirm closes it and, if a listener was given, passes that listener the Area
 * the picker currently has selected. The two button listeners reach back into this dialog's fields
 * to do so.
 */
package com.jalsania.bumpstobabes.user.address.update;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Area;
import com.jalsania.bumpstobabes.widgets.picker.AddressPicker;

public class AddressPickerDialog extends Dialog {

    Button mButtonConfirm;
    Button mButtonCancel;
    AddressPicker mAddressPicker;
    OnAddressSelectedListener mOnSelectedAddressListener;

    public AddressPickerDialog(Context context, OnAddressSelectedListener onSelectedAddressListener, String areaCode) {
        super(context, R.style.AddressPickerTheme);

        // The layout must be set before findViews, or findViewById has no views to return.
        setContentView(R.layout.dialog_address_picker);
        mOnSelectedAddressListener = onSelectedAddressListener;
        findViews();
        setListeners();
        // Runs after findViews because mAddressPicker is null until then; the picker opens on
        // areaCode.
        mAddressPicker.setArea(areaCode);
    }

    private void findViews() {
        mButtonConfirm = (Button) findViewById(R.id.mButtonConfirm);
        mButtonCancel = (Button) findViewById(R.id.mButtonCancel);
        mAddressPicker = (AddressPicker) findViewById(R.id.mAddressPicker);
    }

    private void setListeners() {
        mButtonCancel.setOnClickListener(new DismissClickListener(this));
        mButtonConfirm.setOnClickListener(new ConfirmClickListener(this));
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(Area area);
    }

}
