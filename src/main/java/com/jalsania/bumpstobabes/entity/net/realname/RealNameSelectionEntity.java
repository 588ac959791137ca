/*
 * Response used when picking a real-name record: the server's total count plus the matching
 * records, passed between components as a Parcelable. isArrivedMax compares the total count, not
 * the list size, against the limit of 10.
 */
package com.jalsania.bumpstobabes.entity.net.realname;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.android.networking.NetBean;

import java.util.List;

/**
 * 实名制-选择实名制信息
 */
public class RealNameSelectionEntity extends NetBean implements Parcelable {
    /** 最大实名制个数 */
    public static final int MAX_REAL_NAME_NUMBER = 10;

    public int totalRealNameNum;
    public List<RealName> conformRealNameV2s;

    public RealNameSelectionEntity() {
    }

    /**
     * 已到实名制最大数量
     *
     * @return true, if arrived the max count of real names count, otherwise false
     */
    public boolean isArrivedMax() {
        // For example, a total of 10 or more returns true and 9 returns false, whatever
        // conformRealNameV2s holds.
        return totalRealNameNum >= MAX_REAL_NAME_NUMBER;
    }

    protected RealNameSelectionEntity(Parcel in) {
        totalRealNameNum = in.readInt();
        conformRealNameV2s = in.createTypedArrayList(RealName.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalRealNameNum);
        dest.writeTypedList(conformRealNameV2s);
    }

    public static final Creator<RealNameSelectionEntity> CREATOR = new RealNameSelectionEntityCreator();
}
