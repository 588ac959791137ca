/*
 * Describes one guide-doctor list entry received from the network and can be passed between
 * Android components as a Parcel. It extends NetBean and implements TypedParcelable and
 * Protectable, and getType reports the fixed code 0. writeToParcel and the Parcel constructor
 * handle the same thirteen fields in the same order, so they must be edited together.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.Protectable;

/**
 * 导医列表的bean
 */

public class DoctorListItemBean extends NetBean implements TypedParcelable, Protectable {

    /**
     * Android finds this static CREATOR by name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<DoctorListItemBean> CREATOR = new DoctorListItemBeanCreator();

    public int id;//id
    public String authorCnName;//中文名
    public String authorEnName;//英文名
    public String authorAvatar;//导医头像
    public String authorSignature;//名字签名
    public int weight;//权重
    public int articleCount;//文章数量
    public String createTime;//创建时间
    public String createUser;//创建人
    public String updateTime;//更新时间
    public String updateUser;//更新人
    public String authorCover; //导医封面图,网络图片地址
    public String authentication; //认证说明

    public DoctorListItemBean() {
    }

    /**
     * Returns the same type code, 0, for every instance.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints and strings are interleaved here: id, then four strings, then weight and articleCount,
     * then six strings. The constructor must read this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.authorCnName);
        dest.writeString(this.authorEnName);
        dest.writeString(this.authorAvatar);
        dest.writeString(this.authorSignature);
        dest.writeInt(this.weight);
        dest.writeInt(this.articleCount);
        dest.writeString(this.createTime);
        dest.writeString(this.createUser);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUser);
        dest.writeString(this.authorCover);
        dest.writeString(this.authentication);
    }

    /**
     * Mirrors writeToParcel field for field; reading out of order would shift every later value
     * into the wrong field.
     */
    protected DoctorListItemBean(Parcel in) {
        this.id = in.readInt();
        this.authorCnName = in.readString();
        this.authorEnName = in.readString();
        this.authorAvatar = in.readString();
        this.authorSignature = in.readString();
        this.weight = in.readInt();
        this.articleCount = in.readInt();
        this.createTime = in.readString();
        this.createUser = in.readString();
        this.updateTime = in.readString();
        this.updateUser = in.readString();
        this.authorCover = in.readString();
        this.authentication = in.readString();
    }

}
