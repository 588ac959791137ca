/*
 * Holds one real-name credential record (holder name, credential type and number, two ID-card
 * picture URLs) and passes it between Android components as a Parcelable. The type code drives
 * both the label from typeName and the isIdCard check. writeToParcel and the Parcel constructor,
 * reached through RealNameCreator via CREATOR, must handle the six fields in the same order.
 */
package com.jalsania.bumpstobabes.entity.net.realname;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;

public class RealName implements Parcelable {
    /** 身份证 */
    public static final int CREDENTIALS_TYPE_IDENTITY = 1;
    /** 护照 */
    public static final int CREDENTIALS_TYPE_PASSPORT = 2;

    public int id;
    public String name;
    /** {@link RealName#CREDENTIALS_TYPE_IDENTITY} or {@link RealName#CREDENTIALS_TYPE_PASSPORT} */
    public int realNameType;
    public String realNameNumber;
    public String idCardPicUrl1;
    public String idCardPicUrl2;

    public RealName() {
    }

    /**
     * 获取类型名称
     *
     * @return 类型名称
     */
    public String typeName() {
        // Any type other than CREDENTIALS_TYPE_IDENTITY gets the passport label, including an
        // unset 0.
        return realNameType == CREDENTIALS_TYPE_IDENTITY
                ? BumpsApplication.getInstance().getString(R.string.update_address_sub_title_idcard)
                : BumpsApplication.getInstance().getString(R.string.update_address_sub_title_passport);
    }

    /**
     * 是身份证
     *
     * @return true, if is id card, otherwise false
     */
    public boolean isIdCard() {
        return realNameType == CREDENTIALS_TYPE_IDENTITY;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one side
     * must be made on the other.
     */
    protected RealName(Parcel in) {
        id = in.readInt();
        name = in.readString();
        realNameType = in.readInt();
        realNameNumber = in.readString();
        idCardPicUrl1 = in.readString();
        idCardPicUrl2 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(realNameType);
        dest.writeString(realNameNumber);
        dest.writeString(idCardPicUrl1);
        dest.writeString(idCardPicUrl2);
    }

    public static final Creator<RealName> CREATOR = new RealNameCreator();
}
