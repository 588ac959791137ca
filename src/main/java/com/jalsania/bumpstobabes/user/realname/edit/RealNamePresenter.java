package com.jalsania.bumpstobabes.user.realname.edit;

import android.text.TextUtils;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.RealNameConfig;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

import java.io.File;

/**
 * Keeps the state of the real-name form that is not in its views (the record's id and type, the
 * ID photos' files and uploaded addresses, which side is being picked), checks names, uploads the
 * photos to the ID-card upload address and saves the record: a new one to
 * /a/user/realname.json, a change to /a/user/realname/{id}/mod.json.
 */
public class RealNamePresenter {

    /** Chinese characters, parts joined by a middle dot; the same rule as a consignee's name. */
    private static final String CHINESE_NAME = "[\\u4E00-\\u9FA5]+(?:·[\\u4E00-\\u9FA5]+)*";
    private static final String ENGLISH_NAME = "[a-zA-Z]+(\\s+[a-zA-Z]+)*";

    final RealNameView view;
    private String mRealNameId;
    private int mRealNameType = 1;
    private String mFontImageUrl;
    private String mBackImageUrl;
    private String mFontImageFile;
    private String mBackImageFile;
    private boolean mFontImage;
    private boolean mUploading;

    public RealNamePresenter(RealNameView view) {
        this.view = view;
    }

    public boolean isValidChineseName(String name) {
        return name.matches(CHINESE_NAME);
    }

    /** A passport name: Chinese, or English words. */
    public boolean isValidName(String name) {
        return name.matches(CHINESE_NAME) || isEnglishName(name);
    }

    public boolean isEnglishName(String name) {
        return name != null && name.matches(ENGLISH_NAME);
    }

    public boolean isSupportPassport() {
        return ConfigManager.getInstance().getObject("realName", RealNameConfig.class, new RealNameConfig()).supportPassport;
    }

    /**
     * Saves the record; a null number keeps the one the server has (the form passes null for an
     * unchanged preset number, which it shows masked).
     */
    public void sendRealName(String name, String number) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("realNameType", String.valueOf(mRealNameType));
        if (number != null) {
            params.put("realNameNumber", number);
        }
        if (mFontImageUrl != null) {
            params.put("idCardPicUrl1", mFontImageUrl);
        }
        if (mBackImageUrl != null) {
            params.put("idCardPicUrl2", mBackImageUrl);
        }
        String url = TextUtils.isEmpty(mRealNameId) ? "/a/user/realname.json" : "/a/user/realname/" + mRealNameId + "/mod.json";
        BTNetService.post(url, params, new SaveRealNameHandler(this));
    }

    /** Uploads the photo for the side last chosen with setFontImage. */
    public void uploadImage(File file) {
        mUploading = true;
        if (mFontImage) {
            mFontImageFile = file.getPath();
        } else {
            mBackImageFile = file.getPath();
        }
        BumpsImageLoader.uploadFile(BumpsImageLoader.idCardUploadUrl, file, new IdCardUploadCallback(this));
    }

    void onUploaded(String url) {
        mUploading = false;
        if (mFontImage) {
            mFontImageUrl = url;
        } else {
            mBackImageUrl = url;
        }
    }

    void onUploadFailed() {
        mUploading = false;
        if (mFontImage) {
            mFontImageFile = null;
            mFontImageUrl = null;
        } else {
            mBackImageFile = null;
            mBackImageUrl = null;
        }
        view.onUploadImageFail();
    }

    public boolean isUploading() {
        return mUploading;
    }

    public void setRealNameId(String realNameId) {
        mRealNameId = realNameId;
    }

    public int getRealNameType() {
        return mRealNameType;
    }

    public void setRealNameType(int realNameType) {
        mRealNameType = realNameType;
    }

    public boolean isFontImage() {
        return mFontImage;
    }

    public void setFontImage(boolean fontImage) {
        mFontImage = fontImage;
    }

    public String getFontImageUrl() {
        return mFontImageUrl;
    }

    public void setFontImageUrl(String url) {
        mFontImageUrl = url;
    }

    public String getBackImageUrl() {
        return mBackImageUrl;
    }

    public void setBackImageUrl(String url) {
        mBackImageUrl = url;
    }

    public String getFontImageFile() {
        return mFontImageFile;
    }

    public void setFontImageFile(String path) {
        mFontImageFile = path;
    }

    public String getBackImageFile() {
        return mBackImageFile;
    }

    public void setBackImageFile(String path) {
        mBackImageFile = path;
    }
}
