/*
 * Collects a real-name record and sends it through RealNamePresenter: a name, a number, type 1 for
 * ID card or 2 for passport, and optional front and back photos. The presenter also holds the
 * chosen type, the image URLs and files, and the upload state. Starting values come in through
 * newInstance, are written into the views in onActivityCreated, and survive recreation through
 * onSaveInstanceState and restoreState. Photo picking goes to the host activity through
 * PickImageListener, and the picked file returns through onPickedImage. The front-or-back flag set
 * on click decides which image the preview, progress and failure callbacks update. After a
 * successful send, the returned list becomes the activity result and the activity finishes.
 */
package com.jalsania.bumpstobabes.user.realname.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.RealNameConfig;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.photo.BitmapLoader;
import com.jalsania.bumpstobabes.user.address.FormatValidator;
import com.jalsania.bumpstobabes.user.address.IdCardValidator;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.TitleView;
import com.jalsania.widgets.ProgressImageView;

import java.io.File;
import java.util.ArrayList;

public class RealNameEditFragment extends BaseFragment implements RealNameView {

    /**
     * Extra that holds the returned list of real names in the result intent. It is always present,
     * even when the list is empty.
     */
    public static final String KEY_ADD_OR_EDIT_REAL_NAME = "KEY_ADD_OR_EDIT_REAL_NAME";

    /**
     * Bundle keys shared by onSaveInstanceState and restoreState. Each value must use the same key
     * in both places.
     */
    public static final String NUMBER = "NUMBER";
    public static final String NAME = "NAME";
    public static final String FONT_IMAGE_FILE = "FONT_IMAGE_FILE";
    public static final String BACK_IMAGE_FILE = "BACK_IMAGE_FILE";
    public static final String FONT_IMAGE_URL = "FONT_IMAGE_URL";
    public static final String BACK_IMAGE_URL = "BACK_IMAGE_URL";
    public static final String IS_FONT_IMAGE = "IS_FONT_IMAGE";
    public static final String TYPE = "TYPE";

    /**
     * Starting values set through newInstance. mRealNameType keeps the starting type and is not
     * changed by tab clicks, which update only the presenter.
     */
    protected String mRealName;//姓名
    protected String mRealNameId;//id
    protected int mRealNameType;//类型 1：身份证 2：护照
    protected String mRealNameNumber;//编号
    protected String mUrlFont;
    protected String mUrlBack;

    protected TitleView mTitleView;
    protected EditText mEditTextIdentityName;
    protected EditText mEditTextIdentityNumber;
    protected ProgressImageView mImageIdentityFront;
    protected ProgressImageView mImageIdentityBack;
    protected TextView mTextViewImageTip;
    protected TextView mTextViewIdentityType;
    protected TextView mTextViewIdentityCard;
    protected TextView mTextViewPassport;
    protected ImageView mImageViewReference;
    protected LinearLayout mLayoutRealNameImages;
    protected View mViewSwitcher;
    /**
     * Created in onCreate, before onActivityCreated and every handler that uses it.
     */
    RealNamePresenter mPresenter;

    private TitleView.OnBackListener mTitleBackListener = new TitleBackListener(this);
    private TitleView.OnOptionClickedListener mOnOptionClickedListener = new TitleOptionListener(this);
    private PickImageListener mDelegate;
    /**
     * Set by beforeRealNameNumberChange and read by the next afterRealNameNumberChange, so the two
     * hooks must run in that order for each edit.
     */
    private boolean mIsGoingToClearRealNumber;

    /**
     * The image argument becomes mUrlFont, and back becomes mUrlBack.
     */
    public static RealNameEditFragment newInstance(String realName, String realNameId, int type, String number, String image, String back) {
        return RealNameEditFragment_.builder().mRealName(realName).mRealNameId(realNameId).mRealNameType(type).mRealNameNumber(number).mUrlFont(image).mUrlBack(back).build();
    }

    /**
     * Trims both fields and stops if either is empty. It then validates by the presenter's current
     * type: type 1 checks isValidChineseName and IdCardValidator, any other type checks
     * isValidName and isAlphanumericCode. An untouched preset number skips its format check and is
     * sent as null. For example, with preset "E123" and the type unchanged, a field still reading
     * "E123" calls sendRealName(name, null).
     */
    final void verifyAndSendRealName() {
        String name = mEditTextIdentityName.getText().toString().trim();
        String number = mEditTextIdentityNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.real_name_info_incomplete);
            return;
        }
        boolean isIdCardType = mPresenter.getRealNameType() == 1;
        if (isIdCardType) {
            if (!mPresenter.isValidChineseName(name)) {
                ToastUtils.showToast(R.string.real_name_cn_name_in_correct);
                return;
            }
            if (!isShowOnlyRealNumberAndNotEdit(number) && !IdCardValidator.isValid(number)) {
                ToastUtils.showToast(R.string.update_address_input_tip_error_idcard);
                return;
            }
        } else {
            if (!mPresenter.isValidName(name)) {
                ToastUtils.showToast(R.string.real_name_name_in_correct);
                return;
            }
            if (!isShowOnlyRealNumberAndNotEdit(number) && !FormatValidator.isAlphanumericCode(number)) {
                ToastUtils.showToast(R.string.update_address_input_tip_error_passport);
                return;
            }
        }
        number = isShowOnlyRealNumberAndNotEdit(number) ? null : number;
        mPresenter.sendRealName(name, number);
    }

    /**
     * True only when a preset number exists, the field still equals it exactly, and the
     * presenter's type matches the starting type. After a tab switch the preset counts as new
     * input and must pass validation.
     */
    private boolean isShowOnlyRealNumberAndNotEdit(String number) {
        return isShowOnlyRealNameNumber()
                && mRealNameNumber.equals(number)
                && mRealNameType == mPresenter.getRealNameType();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PickImageListener, or this cast throws
        // ClassCastException.
        mDelegate = (PickImageListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new RealNamePresenter(this);
        mPresenter.setRealNameId(mRealNameId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitleView();
        setRealNameTypeSwitcherVisibility();
        setImagesVisibility();
        initInputMaxLength();
        restoreState(savedInstanceState);
        initEditTextName();
        switchToPassportIfEditEnName();
    }

    private void setRealNameTypeSwitcherVisibility() {
        mViewSwitcher.setVisibility(mPresenter.isSupportPassport() ? View.VISIBLE : View.GONE);
    }

    private void initEditTextName() {
        // The name is locked when a preset name comes without an id, and focus then moves to the
        // number field. For example, name "X" with a null id locks the name, while supplying an id
        // or having no name leaves it editable.
        if (!canNameEdit()) {
            mEditTextIdentityName.setKeyListener(null);
            mEditTextIdentityName.setFocusable(false);
            mEditTextIdentityNumber.setFocusable(true);
            mEditTextIdentityNumber.requestFocus();
        }
    }

    private boolean canNameEdit() {
        return TextUtils.isEmpty(mRealName) || !TextUtils.isEmpty(mRealNameId);
    }

    private void switchToPassportIfEditEnName() {
        // A locked English name selects the passport tab, but only when passports are supported.
        if (mPresenter.isSupportPassport() && !canNameEdit() && mPresenter.isEnglishName(mRealName))
            changePassType(mTextViewPassport);
    }

    private void initTitleView() {
        mTitleView.setOnBackListener(mTitleBackListener);
        mTitleView.setOnOptionClickedListener(mOnOptionClickedListener);
    }

    private void setImagesVisibility() {
        RealNameConfig config = ConfigManager.getInstance().getObject("realName", RealNameConfig.class, new RealNameConfig());
        // The photo section is shown only when the realName config has photoOpen set.
        mLayoutRealNameImages.setVisibility(config.photoOpen ? View.VISIBLE : View.GONE);
    }

    private void initInputMaxLength() {
        // Both length limits come from integer resources.
        int maxLengthEditName = getActivity().getResources().getInteger(R.integer.real_name_name_max_length);
        InputFilter filter = new InputFilter.LengthFilter(maxLengthEditName);
        mEditTextIdentityName.setFilters(new InputFilter[]{filter});
        int maxLengthEditNumber = getActivity().getResources().getInteger(R.integer.real_name_number_max_length);
        filter = new InputFilter.LengthFilter(maxLengthEditNumber);
        mEditTextIdentityNumber.setFilters(new InputFilter[]{filter});
    }

    private void restoreState(Bundle savedInstanceState) {
        // A saved type takes priority over the starting type and defaults to 1 if its key is
        // missing. Any value other than 1 selects the passport tab, and changePassType then sets
        // the presenter to 2, so a type of 3 ends as 2.
        int type = savedInstanceState != null ? savedInstanceState.getInt(TYPE, 1) : mRealNameType;
        mPresenter.setRealNameType(type);
        if (type == 1) {
            changePassType(mTextViewIdentityCard);
        } else {
            changePassType(mTextViewPassport);
        }
        // Starting values are written first. If there is saved state, the block below overwrites
        // them with what the user had on screen.
        if (mRealName != null) {
            mEditTextIdentityName.setText(mRealName);
            mEditTextIdentityName.setSelection(mRealName.length());
        }
        if (mRealNameNumber != null) {
            mEditTextIdentityNumber.setText(mRealNameNumber);
            mEditTextIdentityNumber.setSelection(mRealNameNumber.length());
        }
        if (!TextUtils.isEmpty(mUrlFont)) {
            BumpsImageLoader.displayImageWithoutPlaceholder(mUrlFont, mImageIdentityFront);
            mPresenter.setFontImageUrl(mUrlFont);
        }
        if (!TextUtils.isEmpty(mUrlBack)) {
            BumpsImageLoader.displayImageWithoutPlaceholder(mUrlBack, mImageIdentityBack);
            mPresenter.setBackImageUrl(mUrlBack);
        }
        // Each presenter value is replaced by its saved one, which may be null. The saved image
        // URLs are then redrawn into the two image views.
        if (savedInstanceState != null) {
            mEditTextIdentityName.setText(savedInstanceState.getCharSequence(NAME));
            mEditTextIdentityNumber.setText(savedInstanceState.getCharSequence(NUMBER));
            mPresenter.setFontImageUrl(savedInstanceState.getString(FONT_IMAGE_URL));
            mPresenter.setBackImageUrl(savedInstanceState.getString(BACK_IMAGE_URL));
            mPresenter.setFontImage(savedInstanceState.getBoolean(IS_FONT_IMAGE));
            String fontFilePath = savedInstanceState.getString(FONT_IMAGE_FILE);
            mPresenter.setFontImageFile(fontFilePath);
            String backFilePath = savedInstanceState.getString(BACK_IMAGE_FILE);
            mPresenter.setBackImageFile(backFilePath);
            if (mPresenter.getFontImageUrl() != null)
                BitmapLoader.loadIntoView(mPresenter.getFontImageUrl(), mImageIdentityFront);
            if (mPresenter.getBackImageUrl() != null)
                BitmapLoader.loadIntoView(mPresenter.getBackImageUrl(), mImageIdentityBack);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's type, not mRealNameType, so a tab switch survives recreation.
        outState.putInt(TYPE, mPresenter.getRealNameType());
        outState.putCharSequence(NAME,mEditTextIdentityName.getText());
        outState.putCharSequence(NUMBER,mEditTextIdentityNumber.getText());
        outState.putString(FONT_IMAGE_FILE,mPresenter.getFontImageFile());
        outState.putString(BACK_IMAGE_FILE,mPresenter.getBackImageFile());
        outState.putString(FONT_IMAGE_URL,mPresenter.getFontImageUrl());
        outState.putString(BACK_IMAGE_URL,mPresenter.getBackImageUrl());
        outState.putBoolean(IS_FONT_IMAGE,mPresenter.isFontImage());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops showPhotoDialog from calling a detached host.
        mDelegate = null;
    }

    @Override
    public void onUploadImageProgress(float progress) {
        ProgressImageView imageView = getCurrentProgressImageView();
        // Multiplies progress by 100 and truncates, so 0.427 shows as 42.
        imageView.setProgress((int) (progress * 100));
        imageView.invalidate();
    }

    @Override
    public void onUploadImageFail() {
        ProgressImageView imageView = getCurrentProgressImageView();
        // Sets progress to 100 and puts the add-photo placeholder back on whichever side was
        // uploading.
        imageView.setProgress(100);
        imageView.setImageResource(R.drawable.image_address_add_photo);
        ToastUtils.showToast(R.string.image_upload_fail);
        imageView.invalidate();
    }

    @Override
    public void onSendAddOrEditSuccess(ArrayList<RealName> list) {
        // The result is set before finish so that the caller receives it.
        makeResult(list);
        getActivity().finish();
    }

    private void makeResult(ArrayList<RealName> list) {
        // A null list becomes an empty one, so the caller always finds the extra.
        if (list == null)
            list = new ArrayList<>();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KEY_ADD_OR_EDIT_REAL_NAME, list);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    private void showPhotoDialog() {
        if (mDelegate != null)
            mDelegate.onPickImage();
    }

    public void onPickedImage(File file) {
        // The upload starts before the local file preview is shown. Both go to the side chosen by
        // the last image click.
        mPresenter.uploadImage(file);
        ProgressImageView imageView = getCurrentProgressImageView();
        Uri uri = Uri.fromFile(file);
        BumpsImageLoader.displayImageWithoutPlaceholder(uri.toString(), imageView);
    }

    protected void onImageIdentityBackClick() {
        // Clicks are ignored during an upload, so the side flag that routes progress and failure
        // updates cannot change partway through an upload.
        if (!mPresenter.isUploading()) {
            mPresenter.setFontImage(false);
            showPhotoDialog();
        }
    }

    protected void onImageIdentityFrontClick() {
        // Same guard as the back image, except the front side is marked before the picker opens.
        if (!mPresenter.isUploading()) {
            mPresenter.setFontImage(true);
            showPhotoDialog();
        }
    }

    protected void onTabClick(View view) {
        changePassType(view);
    }

    /**
     * Clears both tabs and selects the given view. Only the ID card tab gives type 1; any other
     * view sets type 2 along with the passport label, tip and reference image.
     */
    private void changePassType(View view) {
        mTextViewIdentityCard.setSelected(false);
        mTextViewPassport.setSelected(false);
        view.setSelected(true);
        if (mTextViewIdentityCard.isSelected()) {
            mPresenter.setRealNameType(1);
            mTextViewIdentityType.setText(getString(R.string.update_address_sub_title_idcard_number));
            mTextViewImageTip.setText(getString(R.string.update_address_tip_card_image));
            mImageViewReference.setImageResource(R.drawable.image_reference_id);
        } else {
            mPresenter.setRealNameType(2);
            mTextViewIdentityType.setText(getString(R.string.update_address_sub_title_passport_number));
            mTextViewImageTip.setText(getString(R.string.update_address_tip_passport_image));
            mImageViewReference.setImageResource(R.drawable.image_reference_pass);
        }
    }

    // Any edit of the preset number clears the whole field
    protected void beforeRealNameNumberChange(CharSequence text) {
        // Flags a clear only when a preset number exists and the text before the change is exactly
        // that preset.
        if (isShowOnlyRealNameNumber() && text != null && mRealNameNumber.toString().equals(text.toString())) {
            mIsGoingToClearRealNumber = true;
        } else {
            mIsGoingToClearRealNumber = false;
        }
    }

    /**
     * Empties the field after the first edit of the preset. For example, if one character is
     * deleted from preset "123", the before-hook saw "123", so the field is cleared instead of
     * showing "12".
     */
    protected void afterRealNameNumberChange(Editable editable) {
        if (mIsGoingToClearRealNumber) {
            mEditTextIdentityNumber.setText(null);
        }
    }

    private ProgressImageView getCurrentProgressImageView() {
        // Returns the front image when the presenter's front flag is set, and the back image
        // otherwise.
        return mPresenter.isFontImage() ? mImageIdentityFront : mImageIdentityBack;
    }

    private boolean isShowOnlyRealNameNumber() {
        // A preset number exists only when newInstance supplied a non-empty one.
        return !TextUtils.isEmpty(mRealNameNumber);
    }

    /**
     * Implemented by the host activity, which opens the picker and passes the chosen file back to
     * onPickedImage.
     */
    public interface PickImageListener {
        void onPickImage();
    }

}
