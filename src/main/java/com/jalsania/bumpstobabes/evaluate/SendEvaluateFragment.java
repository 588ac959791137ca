package com.jalsania.bumpstobabes.evaluate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.Evaluate;
import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The write-an-evaluation screen of one SKU of an order (route "sendItemComment", argument
 * "itemInfo": the SKU as JSON): a SendEvaluateView for the stars, the text and the photos, an
 * anonymous switch and the send button. SendEvaluatePresenter checks and posts what the view
 * holds; photos are picked by the hosting activity, which hands the file back through
 * onPickedImage.
 */
public class SendEvaluateFragment extends BaseFragment implements SendEvaluateDisplay {

    static final String KEY_ITEM_INFO = "itemInfo";

    /** Button ids of the leave dialog; ExitDialogListener acts on 1. */
    private static final int ID_EXIT_DIALOG_CANCEL = 0;
    private static final int ID_EXIT_DIALOG_CONFIRM = 1;

    protected SendEvaluateView mSendEvaluateView;
    protected View mViewAnonymous;
    protected View mViewNetError;

    SendEvaluatePresenter mPresenter;
    /** The host that opens the image picker; set on attach. */
    PickImageDelegate mDelegate;
    /** The evaluation view whose slot asked for the image being picked. */
    SendEvaluateView mHandledSendEvaluateView;

    private BTDialog mExitDialog;

    public static SendEvaluateFragment newInstance(String itemInfo) {
        return SendEvaluateFragment_.builder().arg(KEY_ITEM_INFO, itemInfo).build();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PickImageDelegate) {
            mDelegate = (PickImageDelegate) activity;
        }
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    /**
     * Runs once the views are bound: shows the SKU from the arguments and wires the view to the
     * picker and the presenter to the view.
     */
    protected void init() {
        EvaluateItemSkuInfo skuInfo = JSON.parseObject(getArguments().getString(KEY_ITEM_INFO), EvaluateItemSkuInfo.class);
        mPresenter = new SendEvaluatePresenter(getActivity(), this);
        mPresenter.setSkuInfo(skuInfo);
        mSendEvaluateView.setItemInfo(skuInfo);
        mSendEvaluateView.setSendEvaluateViewHolderCallback(new SendEvaluateViewPickListener(this));
        mViewAnonymous.setSelected(mPresenter.isAnonymous());
    }

    /** The picker's file for the slot that asked for it. */
    public void onPickedImage(File file) {
        if (mHandledSendEvaluateView != null) {
            mHandledSendEvaluateView.addImage(file);
        }
    }

    void onSendClick() {
        mPresenter.submitEvaluates();
    }

    void onAnonymousClick() {
        mPresenter.setAnonymous(!mPresenter.isAnonymous());
        mViewAnonymous.setSelected(mPresenter.isAnonymous());
    }

    /** Sends again after a failed send. */
    void onNetErrorClick() {
        mViewNetError.setVisibility(View.GONE);
        mPresenter.submitEvaluates();
    }

    /**
     * Leaves at once when nothing is written yet; otherwise asks first, so a written evaluation
     * is not lost by a stray back press.
     */
    public void onBackPress() {
        Evaluate evaluate = mSendEvaluateView.getRawEvaluate();
        if (TextUtils.isEmpty(evaluate.content) && evaluate.imagesUrls.isEmpty()) {
            exit();
            return;
        }
        if (mExitDialog == null) {
            mExitDialog = new BTDialog(getActivity());
            mExitDialog.setContent(getString(R.string.send_evaluate_exit_tip));
            ExitDialogListener listener = new ExitDialogListener(this);
            mExitDialog.addButton(R.string.cancel, ID_EXIT_DIALOG_CANCEL, listener);
            mExitDialog.addButton(R.string.confirm, ID_EXIT_DIALOG_CONFIRM, listener);
        }
        mExitDialog.show();
    }

    final void exit() {
        getActivity().finish();
    }

    @Override
    public void onSendEvaluateSuccess() {
        ToastUtils.showToast(R.string.send_evaluate_success);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /** The codes are SendEvaluatePresenter.checkEvaluate's: 1 too short, 2 empty, 3 no stars. */
    @Override
    public void toastCheckFailReason(int error) {
        switch (error) {
            case 1:
                ToastUtils.showToast(getString(R.string.send_evaluate_too_short,
                        getResources().getInteger(R.integer.send_evaluate_min_length)));
                break;
            case 2:
                ToastUtils.showToast(R.string.send_evaluate_empty);
                break;
            case 3:
                ToastUtils.showToast(R.string.send_evaluate_no_score);
                break;
            default:
                break;
        }
    }

    @Override
    public List<Evaluate> getRawEvaluates() {
        List<Evaluate> evaluates = new ArrayList<>();
        evaluates.add(mSendEvaluateView.getRawEvaluate());
        return evaluates;
    }

    @Override
    public void startLoading() {
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void cancelLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    /** Implemented by the activity that opens the image picker for this screen. */
    public interface PickImageDelegate {
        void onPickImage();
    }
}
