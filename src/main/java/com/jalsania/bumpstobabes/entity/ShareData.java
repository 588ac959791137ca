/*
 * Holds one share request entirely inside a single Bundle, with each value stored under one of the
 * KEY_ constants. Every getter and setter reads or writes that Bundle through getBundle, and
 * writeToParcel writes only the Bundle, so any state that must survive parceling has to go through
 * these keys. Every constructor stores the share type and image type straight away, and two of
 * them default to a link share with a network image.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的内部数据
 *
 */
public class ShareData implements Parcelable{

    /**
     * 分享的类型-链接
     */
    public static final int SHARE_TYPE_LINK = 0;

    /**
     * 分享的类型-应用
     */
    public static final int SHARE_TYPE_APPDATA = 1;

    /**
     * 分享的类型-图片
     */
    public static final int SHARE_TYPE_IMAGE = 2;

    /**
     * 图片类型-网络
     */
    public static final int IMAGE_TYPE_NET = 0;

    /**
     * 图片类型-本地
     */
    public static final int IMAGE_TYPE_LOCAL = 1;

    /**
     * The key strings are the Bundle keys themselves; if one is changed, a bundle built with the
     * old value is no longer read by the matching getter.
     */
    public static final String KEY_TITLE = "KEY_TITLE";

    public static final String KEY_CONTENT = "KEY_CONTENT";

    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";

    public static final String KEY_LINK = "KEY_LINK";

    public static final String KEY_SHARE_TYPE = "KEY_SHARE_TYPE";

    public static final String KEY_IMAGE_TYPE = "KEY_IMAGE_TYPE";

    public static final String KEY_THUMB_WIDTH = "KEY_THUMB_WIDTH";

    public static final String KEY_THUMB_HEIGHT = "KEY_THUMB_HEIGHT";

    /**
     * Holds whatever Bundle was passed in, by reference, so setters write into the caller's Bundle
     * and not into a copy.
     */
    private Bundle bundle;

    public ShareData() {
        // Starts from an empty Bundle with share type LINK and image type NET.
        this(new Bundle(), SHARE_TYPE_LINK, IMAGE_TYPE_NET);
    }

    /**
     * Overwrites any share type or image type already in the given Bundle with LINK and NET; the
     * three-argument constructor sets them explicitly instead. A null Bundle throws
     * NullPointerException inside setShareType.
     */
    public ShareData(Bundle bundle) {
        this(bundle, SHARE_TYPE_LINK, IMAGE_TYPE_NET);
    }


    public ShareData(Bundle bundle, int type, int imageType) {
        super();
        this.bundle = bundle;
        setShareType(type);
        setImageType(imageType);
    }

    public int getImageType(){
        // Bundle.getInt returns 0 when the key is missing, and 0 reads as IMAGE_TYPE_NET.
        return getBundle().getInt(KEY_IMAGE_TYPE);
    }

    /**
     * 设置图片类型，参照ShareData.IMAGE_TYPE_NET与ShareData.IMAGE_TYPE_LOCAL
     * @param imageType
     */
    public void setImageType(int imageType){
        getBundle().putInt(KEY_IMAGE_TYPE, imageType);
    }

    /**
     * Every accessor goes through this method, so a subclass that overrides it redirects every
     * read and write.
     */
    protected Bundle getBundle() {
        return bundle;
    }


    /**
     * 参照：
     * ShareData.SHARE_TYPE_APPDATA、ShareData.SHARE_TYPE_IMAGE、ShareData.SHARE_TYPE_LINK
     * 设置分享类型，如果不需要，不请调用，默认是ShareData.SHARE_TYPE_LINK
     *
     * @return
     */
    public int getShareType() {
        // A missing key gives 0, which is the same value as SHARE_TYPE_LINK.
        return getBundle().getInt(KEY_SHARE_TYPE);
    }

    /**
     * 设置分享类型，如果不需要，不请调用，默认是ShareData.SHARE_TYPE_LINK
     */
    public void setShareType(int type) {
        getBundle().putInt(KEY_SHARE_TYPE, type);
    }

    /**
     * 分享数据 - 内容
     *
     * @return
     */
    public String getContent() {
        // Returns null when no content has been set; the image URL, title and link getters behave
        // the same way.
        return getBundle().getString(KEY_CONTENT);
    }

    /**
     * 分享数据 - 内容
     */
    public void setContent(String content) {
        getBundle().putString(KEY_CONTENT, content);
    }

    /**
     * 分享数据 - 图片地址
     *
     * @return
     */
    public String getImageUrl() {
        return getBundle().getString(KEY_IMAGE_URL);
    }

    /**
     * 分享数据 - 图片地址
     */
    public void setImageUrl(String imageUrl) {
        getBundle().putString(KEY_IMAGE_URL, imageUrl);
    }

    /**
     * 分享数据 - 标题
     *
     * @return
     */
    public String getTitle() {
        return getBundle().getString(KEY_TITLE);
    }

    /**
     * 分享数据 - 标题
     */
    public void setTitle(String title) {
        getBundle().putString(KEY_TITLE, title);
    }

    /**
     * 分享数据 - 链接
     *
     * @return
     */
    public String getLink() {
        return getBundle().getString(KEY_LINK);
    }

    /**
     * 分享数据 - 链接
     */
    public void setLink(String link) {
        getBundle().putString(KEY_LINK, link);
    }


    /**
     * 分享数据 - 缩略图-宽
     */
    public int getThumbWidth() {
        // Returns an explicit default of 0 when no width has been set; the height getter below
        // works the same way.
        return getBundle().getInt(KEY_THUMB_WIDTH, 0);
    }

    /**
     * 分享数据 - 缩略图-宽
     */
    public void setThumbWidth(int width) {
        getBundle().putInt(KEY_THUMB_WIDTH, width);
    }

    /**
     * 分享数据 - 缩略图-高
     */
    public int getThumbHeight() {
        return getBundle().getInt(KEY_THUMB_HEIGHT, 0);
    }

    /**
     * 分享数据 - 缩略图-高
     */
    public void setThumbHeight(int height) {
        getBundle().putInt(KEY_THUMB_HEIGHT, height);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object's whole state is the Bundle, so this one write captures every value set
        // through the accessors.
        dest.writeBundle(bundle);
    }

    public static final Creator<ShareData> CREATOR = new ShareDataCreator();

    @Override
    public String toString() {
        return "ShareData [bundle=" + bundle + "]";
    }
}
