/*
 * Edits and submits a return request for one order item. The intent extra carries the item as
 * JSON. init parses it and sets up the quantity controls, reason list, image picker and display,
 * then creates the presenter. The plus and minus views step the quantity and recompute the refund
 * amount each time. apply asks the user to confirm if images are still uploading. doApplay then
 * gathers the form into ReturnGoodsParams and has the presenter validate it. It toasts a failure
 * code or submits, and the presenter calls back through ReturnGoodsView for loading and success.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnSKUInfo;
import com.jalsania.bumpstobabes.evaluate.PickImageViewHolder;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.dialog.ListDialog;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.io.File;

import de.greenrobot.event.EventBus;

@EActivity
public class EditReturnGoodsActivity extends BaseActivity implements PickImageViewHolder.PickImageCallback, ReturnGoodsView,
        ListDialog.OnItemClickListener {
    /**
     * Intent extra key whose value is a ReturnGoodsInfo serialized as JSON and parsed in
     * initReturnGoodsInfo.
     */
    public static final String KEY_REFUND_INFO = "returnGoodsInfo";

    private static final int INT_DEFAULT_RETURN_NUMBER = 1;

    private static final int INT_DEFAULT_RETURN_NUMBER_MIN = 1;

    private static final int REQUEST_CODE_IMAGE_PICKER = 1;

    /**
     * Upper bound shown in the description length counter; the presenter checks the same 500 on
     * its own.
     */
    private static final int MAX_CONTENT_LENGTH = 500;

    @ViewById(R.id.imageView_goods_image)
    BumpsImageView mImageViewGoodsImage;

    @ViewById(R.id.textView_goods_title)
    TextView mTextViewGoodsTitle;

    @ViewById(R.id.textView_goods_details)
    TextView mTextViewGoodsDetails;

    @ViewById(R.id.textView_goods_price)
    TextView mTextViewGoodsPrice;

    @ViewById(R.id.textView_goods_count)
    TextView mTextViewGoodsCount;

    @ViewById(R.id.textView_return_money)
    TextView mTextViewReturnMoney;

    @ViewById(R.id.textView_return_number)
    TextView mTextViewReturnNumber;

    @ViewById(R.id.textView_return_reason)
    TextView mTextViewReturnReason;

    @ViewById(R.id.editText_question_description)
    EditText mEditTextQuestionDescription;

    @ViewById(R.id.textView_input_length)
    TextView mTextViewInputLength;

    @ViewById(R.id.pickImageViewHolder)
    PickImageViewHolder mPickImageViewHolder;

    @ViewById(R.id.button_apply)
    Button mButtonApply;

    @ViewById(R.id.textView_increase)
    TextView mTextViewIncrease;

    @ViewById(R.id.textView_reduce)
    TextView mTextViewReduce;

    @ViewById(R.id.textView_cnt_tip)
    View mTextViewCntTip;

    @Extra(KEY_REFUND_INFO)
    String mJsonStringRefundInfo;

    /**
     * Created on the first apply made during an upload and reused after that;
     * ConfirmDialogListener dismisses it.
     */
    BTDialog mUploadingImageDialog;

    /**
     * Parsed from the extra in init, or read back from the saved state on recreation;
     * onApplySuccess lowers its num.
     */
    private ReturnGoodsInfo mReturnGoodsInfo;

    /**
     * Quantity to return; starts at 1 and is changed by the plus and minus views or by a restored
     * state.
     */
    private int mReturnNumber = INT_DEFAULT_RETURN_NUMBER;

    /**
     * Highest quantity allowed, taken from the order's num; it stays 1 if the parsed info is null.
     */
    private int mReturnNumberMax = INT_DEFAULT_RETURN_NUMBER_MIN;

    /**
     * Loaded from the return_reason string array resource; the reason dialog lists the same
     * entries.
     */
    private String[] mReturnReasonArray;

    /**
     * Index into mReturnReasonArray of the chosen reason, or -1 while none is chosen.
     */
    private int mReturnReasonPosition = -1;

    private ListDialog mReturnReasonDialog;

    private ReturnGoodsPresenter mPresenter;

    /**
     * True between startLoading and cancelLoading; doApplay does not submit while it is set, so
     * repeated taps do not post twice.
     */
    private boolean mLoading = false;

    /**
     * The info must be parsed first because every later step reads it. The presenter is created
     * last.
     */
    protected void init() {
        initReturnGoodsInfo();
        initNumberController();
        initCntTip();
        initReturnReasonDialog();
        initPickImageViewHolder();
        initDisplayViews();

        mPresenter = new ReturnGoodsPresenter(this);
    }

    private void initCntTip() {
        // The tip shows only when the SKU count is above one; INVISIBLE keeps its layout space
        // otherwise.
        if (mReturnGoodsInfo.tSkuInfoForReturnGoods.skuCnt > 1) {
            mTextViewCntTip.setVisibility(View.VISIBLE);
        } else {
            mTextViewCntTip.setVisibility(View.INVISIBLE);
        }
    }

    private void initPickImageViewHolder() {
        mPickImageViewHolder.setPickImageCallback(this);
        // Caps the picker at three images, the same limit the presenter checks with
        // CODE_IMAGES_TOO_MANY.
        mPickImageViewHolder.setMAX_IMAGE_COUNT(3);
    }

    private void initReturnReasonDialog() {
        mReturnReasonArray = getResources().getStringArray(R.array.return_reason);
        mReturnReasonDialog = new ListDialog(this, mReturnReasonArray);
        mReturnReasonDialog.setItemClickListener(this);
    }

    /**
     * With a max of 1 both buttons are disabled. Above 1 only increase starts enabled, because the
     * count starts at the minimum. With a max of 0 or less neither branch runs, and the buttons
     * keep their layout state.
     */
    private void initNumberController() {
        if (mReturnGoodsInfo != null) {
            mReturnNumberMax = mReturnGoodsInfo.num;
        }
        if (mReturnNumberMax == 1) {
            mTextViewReduce.setEnabled(false);
            mTextViewIncrease.setEnabled(false);
        }
        if (mReturnNumberMax > 1) {
            mTextViewReduce.setEnabled(false);
            mTextViewIncrease.setEnabled(true);
        }
    }

    private void initReturnGoodsInfo() {
        mReturnGoodsInfo = JSON.parseObject(mJsonStringRefundInfo, ReturnGoodsInfo.class);
    }

    private void initDisplayViews() {
        if (mReturnGoodsInfo != null && mReturnGoodsInfo.tSkuInfoForReturnGoods != null) {
            ReturnSKUInfo skuInfo = mReturnGoodsInfo.tSkuInfoForReturnGoods;

            BumpsImageLoader.displayImageWithoutPlaceholder(skuInfo.skuImg, mImageViewGoodsImage);

            // For a SKU count over one, the title is an HTML-formatted string that holds the count
            // and item name.
            if (mReturnGoodsInfo.tSkuInfoForReturnGoods.skuCnt > 1) {
                mTextViewGoodsTitle.setText(Html.fromHtml(getString(R.string.sku_cnt_info, skuInfo.skuCnt, skuInfo.itemName)));
            } else {
                mTextViewGoodsTitle.setText(skuInfo.itemName);
            }

            mTextViewGoodsDetails.setText(MapFormatter.mapToString(skuInfo.description));

            mTextViewGoodsPrice.setText("¥" + mReturnGoodsInfo.price);

            if (skuInfo.skuCnt > 1) {
                mTextViewGoodsCount.setText(getString(R.string.return_goods_count_cnt, mReturnGoodsInfo.num));
            } else {
                mTextViewGoodsCount.setText(getString(R.string.return_goods_count, mReturnGoodsInfo.num));
            }

            refreshReturnMoney();
        }
    }

    @Click(R.id.btn_back) public void back() {
        finish();
    }

    @Click(R.id.textView_reduce) public void reduceNumberClick() {
        // This relies on the view being disabled at the minimum. After the step, reaching 1
        // disables reduce, and any count below the max re-enables increase. For example, with max
        // 3 and count 2, the count becomes 1, reduce is disabled and increase is enabled.
        mReturnNumber = mReturnNumber - 1;

        mTextViewReturnNumber.setText(mReturnNumber + "");

        refreshReturnMoney();

        if (mReturnNumber == INT_DEFAULT_RETURN_NUMBER_MIN) {
            mTextViewReduce.setEnabled(false);
        }
        if (mReturnNumber < mReturnNumberMax) {
            mTextViewIncrease.setEnabled(true);
        }
    }

    @Click(R.id.textView_increase) public void increaseNumberClick() {
        // Mirror of reduce: with max 3 and count 2, the count becomes 3, increase is disabled, and
        // reduce is enabled since 3 exceeds 1.
        mReturnNumber = mReturnNumber + 1;

        mTextViewReturnNumber.setText(mReturnNumber + "");

        refreshReturnMoney();

        if (mReturnNumber == mReturnNumberMax) {
            mTextViewIncrease.setEnabled(false);
        }
        if (mReturnNumber > INT_DEFAULT_RETURN_NUMBER_MIN) {
            mTextViewReduce.setEnabled(true);
        }
    }

    /**
     * Multiplies price by quantity in whole cents, rounded, and formats the result. For example,
     * price "12.50" with 2 items gives round(12.5 * 2 * 100) = 2500. A price string that is not a
     * number throws NumberFormatException.
     */
    private void refreshReturnMoney() {
        double price = Double.valueOf(mReturnGoodsInfo.price);
        long priceL = Math.round(price * mReturnNumber * 100.0);
        mTextViewReturnMoney.setText(PriceFormatter.formatPrice(priceL));
    }

    @Click(R.id.textView_return_reason) public void chooseReason() {
        mReturnReasonDialog.show();
    }

    @AfterTextChange(R.id.editText_question_description) public void afterTextChange(Editable editable, TextView textView) {
        String tip = getString(R.string.qestion_description_content_length, editable.length(), MAX_CONTENT_LENGTH);
        mTextViewInputLength.setText(tip);
    }

    /**
     * While an image upload is in progress, a confirm dialog is shown and only its confirm button
     * goes on to doApplay. Otherwise it submits at once.
     */
    @Click(R.id.button_apply) public void apply() {
        if (mPickImageViewHolder.isUploadingImage()) {
            if (mUploadingImageDialog == null) {
                mUploadingImageDialog = new BTDialog(this);
                mUploadingImageDialog.setContent(getString(R.string.uploading_image_tip));
                mUploadingImageDialog.addButton(R.string.cancel, 0, null);
                mUploadingImageDialog.addButton(R.string.confirm2, R.string.confirm2,
                    new ConfirmDialogListener(this));
            }
            mUploadingImageDialog.show();
        } else {
            doApplay();
        }
    }

    /**
     * Package-visible so ConfirmDialogListener can call it. It maps each validation code to a
     * toast; only CODE_SUCCESS submits, and only when no request is loading.
     */
    final void doApplay() {
        ReturnGoodsParams params = collectReturnGoodsInfo();

        int result = mPresenter.validateParams(params, mReturnGoodsInfo);

        switch (result) {
            case ReturnGoodsPresenter.CODE_NUMBER_INVALID:
                ToastUtils.showToast(getString(R.string.invalid_reason_number_invalid));
                break;
            case ReturnGoodsPresenter.CODE_PRICE_INVALID:
                ToastUtils.showToast(getString(R.string.invalid_reason_number_invalid));
                break;
            case ReturnGoodsPresenter.CODE_REASON_INVALID:
                ToastUtils.showToast(getString(R.string.invalid_reason_reason_empty));
                break;
            case ReturnGoodsPresenter.CODE_DESCRIPTION_TOO_SHORT:
                ToastUtils.showToast(getString(R.string.invalid_reason_description_too_short));
                break;
            case ReturnGoodsPresenter.CODE_DESCRIPTION_TOO_LONG:
                ToastUtils.showToast(getString(R.string.invalid_reason_description_too_long));
                break;
            case ReturnGoodsPresenter.CODE_IMAGES_TOO_MANY:
                ToastUtils.showToast(getString(R.string.invalid_reason_image_too_many));
                break;
            case ReturnGoodsPresenter.CODE_ORDER_ID_EMPTY:
                ToastUtils.showToast(getString(R.string.invalid_reason_orderid_empty));
                break;
            case ReturnGoodsPresenter.CODE_ORDERSKU_ID_EMPTY:
                ToastUtils.showToast(getString(R.string.invalid_reason_orderskuid_empty));
                break;
            case ReturnGoodsPresenter.CODE_SUCCESS:
                if (!mLoading) {
                    mPresenter.submitReturnGoods(params);
                }
                break;
        }
    }

    /**
     * Builds the request from the parsed info and the form. The reason stays null unless an
     * in-range position was chosen, and validation then returns CODE_REASON_INVALID.
     */
    private ReturnGoodsParams collectReturnGoodsInfo() {
        ReturnGoodsParams params = new ReturnGoodsParams();
        params.orderId = mReturnGoodsInfo.orderId;
        params.orderSkuId = mReturnGoodsInfo.orderSkuId;
        params.num = mReturnNumber;
        params.price = mReturnGoodsInfo.price;
        if (mReturnReasonPosition != -1) {
            if (mReturnReasonPosition < mReturnReasonArray.length) {
                params.reason = mReturnReasonArray[mReturnReasonPosition];
            }
        }
        params.content = mEditTextQuestionDescription.getText().toString();
        params.pictures = mPickImageViewHolder.getUploadedUrl();
        return params;
    }

    /**
     * The picker returns the chosen file's path in the EXTRA_OUT_PATH extra; a cancelled pick or a
     * null intent adds nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_PICKER:
                if (resultCode == RESULT_OK && data != null) {
                    String filePath = data.getStringExtra("EXTRA_OUT_PATH");
                    onPickedImage(new File(filePath));
                }
                break;
        }
    }

    private void onPickedImage(File file) {
        if (mPickImageViewHolder != null) {
            mPickImageViewHolder.addImage(file);
        }
    }

    /**
     * Dismisses in every case; picking the last entry of the array keeps the earlier choice and
     * its label.
     */
    @Override public void onItemClick(int position) {
        mReturnReasonDialog.dismiss();
        if (position != mReturnReasonArray.length - 1) {
            mReturnReasonPosition = position;
            mTextViewReturnReason.setText(mReturnReasonArray[mReturnReasonPosition]);
        }
    }

    @Override public void onPickImage(PickImageViewHolder holder) {
        // Opens the image picker route for a result, which returns through onActivityResult with
        // REQUEST_CODE_IMAGE_PICKER.
        BTRouter.startActionForResult(this, "image_picker", REQUEST_CODE_IMAGE_PICKER);
    }

    @Override public void startLoading() {
        mLoading = true;
        requestShowLoadingDialog();
    }

    @Override public void cancelLoading() {
        mLoading = false;
        requestDismissLoadingDialog();
    }

    /**
     * Posts an OrderListOptions event. It then lowers the item's num by the returned quantity and
     * posts the updated info before finishing, so num 5 with 2 returned posts num 3.
     */
    @Override public void onApplySuccess() {
        OrderListOptions options = new OrderListOptions(55);
        options.setEnabled(true).setRequired(true);
        EventBus.getDefault().post(options);
        ToastUtils.showToast(R.string.commit_return_goods_application_success);
        mReturnGoodsInfo.num = mReturnGoodsInfo.num - mReturnNumber;
        EventBus.getDefault().post(mReturnGoodsInfo);
        finish();
    }

    /**
     * Saves the parsed info, quantity bounds, button enabled states, reason index and description
     * text so they outlive recreation.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mReturnGoodsInfo", mReturnGoodsInfo);
        outState.putInt("mReturnNumberMax", mReturnNumberMax);
        outState.putBoolean("mTextViewReduce", mTextViewReduce.isEnabled());
        outState.putInt("mReturnNumber", mReturnNumber);
        outState.putBoolean("mTextViewIncrease", mTextViewIncrease.isEnabled());
        outState.putInt("mReturnReasonPosition", mReturnReasonPosition);
        outState.putString("mEditTextQuestionDescription", mEditTextQuestionDescription.getText().toString());
    }

    /**
     * Reads the same keys that were saved, falling back to current values for missing ones. It
     * then redraws the product section with initDisplayViews, which also recomputes the refund
     * amount for the restored count.
     */
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mReturnGoodsInfo = savedInstanceState.getParcelable("mReturnGoodsInfo");
        mReturnNumberMax = savedInstanceState.getInt("mReturnNumberMax", mReturnNumberMax);
        mTextViewReduce.setEnabled(savedInstanceState.getBoolean("mTextViewReduce", mTextViewReduce.isEnabled()));
        mReturnNumber = savedInstanceState.getInt("mReturnNumber", mReturnNumber);
        mTextViewReturnNumber.setText(mReturnNumber + "");
        mTextViewIncrease.setEnabled(savedInstanceState.getBoolean("mTextViewIncrease", mTextViewIncrease.isEnabled()));
        mReturnReasonPosition = savedInstanceState.getInt("mReturnReasonPosition", mReturnReasonPosition);
        if (mReturnReasonPosition != -1) {
            mTextViewReturnReason.setText(mReturnReasonArray[mReturnReasonPosition]);
        }
        mEditTextQuestionDescription.setText(savedInstanceState.getString("mEditTextQuestionDescription", ""));
        initDisplayViews();
    }

    @Override public String pageName() {
        return "编辑退货页";
    }

    @Override public String pageParams() {
        return null;
    }

    @Override public String defaultParamsAsFromPage() {
        return null;
    }
}
