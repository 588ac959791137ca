/*
 * Update-check response that can also travel in a Parcel: writeToParcel writes the fields and the
 * protected constructor reads them back in the same sequence, reached through CREATOR.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;

import java.util.List;

public class UpdateBean extends NetBean implements Parcelable {
    public List<String> features;//更新内容列表
    public int times;//显示更新的次数
    public boolean needUpgrade;//是否需要立即提醒更新
    public int round;//间隔的起动次数
    /**
     * subCode, versionName and versionCode map from the JSON keys subcode, vername and vercode.
     */
    @JSONField(name = "subcode")
    public int subCode;
    public boolean needForceUpgrade;//是否需要强制更新
    @JSONField(name = "vername")
    public String versionName;//版本名称
    @JSONField(name = "vercode")
    public int versionCode;//版本号
    public String url;//更新包的url
    public String md5;//最新版的md5值

    public UpdateBean() {
    }

    /**
     * Reads must match writeToParcel's order and types field for field; adding or moving a field
     * on only one side shifts every later read.
     */
    protected UpdateBean(Parcel in) {
        features = in.createStringArrayList();
        times = in.readInt();
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        needUpgrade = in.readByte() != 0;
        round = in.readInt();
        subCode = in.readInt();
        needForceUpgrade = in.readByte() != 0;
        versionName = in.readString();
        versionCode = in.readInt();
        url = in.readString();
        md5 = in.readString();
    }

    public static final Creator<UpdateBean> CREATOR = new UpdateBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(features);
        dest.writeInt(times);
        dest.writeByte((byte) (needUpgrade ? 1 : 0));
        dest.writeInt(round);
        dest.writeInt(subCode);
        dest.writeByte((byte) (needForceUpgrade ? 1 : 0));
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeString(url);
        dest.writeString(md5);
    }
}
