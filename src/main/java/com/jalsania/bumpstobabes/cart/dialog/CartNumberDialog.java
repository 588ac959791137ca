/*
 * Shows a BTDialog for editing a WareHouseItem's quantity, with minus and plus buttons around a
 * number field. The constructor inflates the layout, installs it as the dialog's custom view, and
 * then runs initViews. initViews fills the field from the item, wires both step buttons and adds
 * Cancel and Confirm buttons. The step buttons only change the text in the field. The item's num
 * is written by ConfirmClickListener, which reads the package fields number, numberInput,
 * warehouseItem and context directly. Nothing appears until show() is called.
 */
package com.jalsania.bumpstobabes.cart.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CartNumberDialog implements View.OnClickListener {

    Context context;
    BTDialog dialog;
    View contentView;

    TextView reduceView;
    EditText numberInput;
    TextView increaseView;

    WareHouseItem warehouseItem;
    int number;

    public CartNumberDialog(Context context, WareHouseItem warehouseItem) {
        this.context = context;
        this.warehouseItem = warehouseItem;

        dialog = new BTDialog(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_number, null);

        dialog.setCustomView(contentView);
        initViews();
    }

    private void initViews() {
        reduceView = (TextView) contentView.findViewById(R.id.mTextViewCartGoodsReduce);
        numberInput = (EditText) contentView.findViewById(R.id.mEditTextCartGoodsNumber);
        increaseView = (TextView) contentView.findViewById(R.id.mTextViewCartGoodsIncrease);

        // The field and the number field start from the same value, so the first step counts from
        // the item's current quantity.
        numberInput.setText("" + warehouseItem.num);
        number = warehouseItem.num;

        reduceView.setOnClickListener(this);
        increaseView.setOnClickListener(this);

        // Cancel takes index 0 and Confirm index 1. Each listener gets this dialog so it can reach
        // the shared fields.
        dialog.addButton(R.string.cancel, 0, new CancelClickListener(this));
        dialog.addButton(R.string.confirm, 1, new ConfirmClickListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch(v.getId()) {
            case R.id.mTextViewCartGoodsReduce: {
                changeNumber(false);
            } break;

            case R.id.mTextViewCartGoodsIncrease: {
                changeNumber(true);
            } break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Re-reads the field instead of trusting number, so hand-typed text is picked up. Example: the
     * field shows "4" and leastBuyUnitNum is 2. Increase gives 6, and the text becomes "6" only if
     * checkNumberIncreseValid(6) passes. Otherwise the text stays "4" while number already holds
     * 6.
     */
    private void changeNumber(boolean increase) {
        try {
            number = Integer.parseInt(numberInput.getText().toString());
            boolean validNumber = true;
            if (increase) {
                number += warehouseItem.leastBuyUnitNum;
                validNumber = warehouseItem.checkNumberIncreseValid(number);
            } else {
                number -= warehouseItem.leastBuyUnitNum;
                validNumber = warehouseItem.checkNumberReduceValid(number);
            }
            if (validNumber) {
                numberInput.setText("" + number);
            }
        } catch (Exception e) {
            ToastUtils.showToast(context.getString(R.string.cart_illegal_number));
        }
    }

    /**
     * Show CartNumberDialog
     */
    public void show() {
        dialog.show();
    }
}
