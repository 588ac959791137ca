/*
 * Operating data entity: a group carrying a type, category id, name, power, alias and a list of
 * OperatingContent entries, all of it parcelable. Both classes write their fields in a fixed order
 * that their Parcel constructors read back identically.
 * OperatingContent.actionWithRefParamsAndParams builds the link to open. It appends alias and
 * channel tracking parameters to the stored action when there is something to add.
 */
package com.jalsania.bumpstobabes.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalletra.dc.event.ParamsBuilder;

import java.util.List;

/**
 * 运营数据
 */
public class Operating implements Parcelable {

    public static final String ALIAS_NAME_START_PAGE = "AndStartPage";

    public int type;
    public long cateId;
    public String name;
    public int power;
    public String aliasName;
    public List<OperatingContent> contents;

    public Operating() {
    }

    /**
     * Read order is name, type, cateId, power, aliasName, contents. This follows writeToParcel
     * rather than the declaration order, and the two must stay in step.
     */
    protected Operating(Parcel in) {
        name = in.readString();
        type = in.readInt();
        cateId = in.readLong();
        power = in.readInt();
        aliasName = in.readString();
        // Paired with writeTypedList. A null list written there reads back as null.
        contents = in.createTypedArrayList(OperatingContent.CREATOR);
    }

    /**
     * Compares all six fields. The contents lists are compared element by element through
     * OperatingContent.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Operating operating = (Operating) o;

        if (type != operating.type) return false;
        if (cateId!= operating.cateId) return false;
        if (power != operating.power) return false;
        if (name != null ? !name.equals(operating.name) : operating.name != null) return false;
        if (aliasName != null ? !aliasName.equals(operating.aliasName) : operating.aliasName != null)
            return false;
        return !(contents != null ? !contents.equals(operating.contents) : operating.contents != null);

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (int) (cateId ^ (cateId >>> 32));
        result = 31 * result + power;
        result = 31 * result + (aliasName != null ? aliasName.hashCode() : 0);
        result = 31 * result + (contents != null ? contents.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeLong(cateId);
        dest.writeInt(power);
        dest.writeString(aliasName);
        dest.writeTypedList(contents);
    }

    public static final Parcelable.Creator<Operating> CREATOR = new Parcelable.Creator<Operating>() {
        public Operating createFromParcel(Parcel source) {
            return new Operating(source);
        }

        public Operating[] newArray(int size) {
            return new Operating[size];
        }
    };

    /**
     * 运营内容
     */
    public static class OperatingContent implements Parcelable {

        public long id;
        public String name;
        /**
         * Maps the JSON key img onto imgUrl.
         */
        public @JSONField(name = "img")
        String imgUrl;       // 运营展示图片
        public @JSONField(name = "imgAction")
        String action;      // 运营图片的跳转路径
        /**
         * Maps the JSON key power onto weight.
         */
        public @JSONField(name = "power")
        int weight;
        /**
         * Parceled through Java serialization rather than as a Parcelable.
         */
        public JSONObject specialParams;
        public String aliasName;
        public long beginTime;
        public long endTime;

        public OperatingContent() {
        }

        /**
         * Must follow the field order of writeToParcel exactly; specialParams comes back through
         * readSerializable.
         */
        protected OperatingContent(Parcel in) {
            id = in.readLong();
            name = in.readString();
            imgUrl = in.readString();
            action = in.readString();
            weight = in.readInt();
            specialParams = (JSONObject) in.readSerializable();
            aliasName = in.readString();
            beginTime = in.readLong();
            endTime = in.readLong();
        }

        /**
         * 埋点信息
         * 1、refParams构成：
         * 1.1. alias：外部传入的别名参数
         * 2、extraParams构成:
         * 2.1 spm
         *
         * @param channelTag 频道的埋点属性
         */
        public String actionWithRefParamsAndParams(ChannelTag channelTag) {
            String action;

            if (this.action != null && (!TextUtils.isEmpty(aliasName) || channelTag != null)) {
                ParamsBuilder refParams = new ParamsBuilder();
                ParamsBuilder extraParams = new ParamsBuilder();
                // The alias is added even when empty, because a non-null channelTag alone is
                // enough to reach this branch.
                refParams.put("alias", aliasName);

                if (channelTag != null) {
                    extraParams.put("spm", channelTag.toString());
                }

                // Uses & when the action already has a query, so "a?x=1" becomes
                // "a?x=1&refParams=…". Uri.encode percent-escapes the JSON so its braces and
                // quotes survive inside the query.
                action = this.action + (this.action.contains("?") ? "&" : "?") + "refParams" +
                        "=" + Uri.encode(refParams.toJsonString()) + "&" + "extraParams" + "=" + Uri.encode(extraParams.toJsonString());
            } else {
                action = this.action;
            }
            return action;
        }

        /**
         * aliasName is left out of equals and hashCode, although it is parceled. Entries differing
         * only in alias compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OperatingContent that = (OperatingContent) o;

            if (id != that.id) return false;
            if (weight != that.weight) return false;
            if (beginTime != that.beginTime) return false;
            if (endTime != that.endTime) return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null) return false;
            if (action != null ? !action.equals(that.action) : that.action != null) return false;
            return !(specialParams != null ? !specialParams.equals(that.specialParams) : that.specialParams != null);

        }

        @Override
        public int hashCode() {
            int result = (int) (id ^ (id >>> 32));
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
            result = 31 * result + (action != null ? action.hashCode() : 0);
            result = 31 * result + weight;
            result = 31 * result + (specialParams != null ? specialParams.hashCode() : 0);
            result = 31 * result + (int) (beginTime ^ (beginTime >>> 32));
            result = 31 * result + (int) (endTime ^ (endTime >>> 32));
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id, name, imgUrl, action, weight, specialParams, aliasName, beginTime,
            // endTime, which is the order the Parcel constructor expects.
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeString(imgUrl);
            dest.writeString(action);
            dest.writeInt(weight);
            dest.writeSerializable(specialParams);
            dest.writeString(aliasName);
            dest.writeLong(beginTime);
            dest.writeLong(endTime);
        }

        public static final Parcelable.Creator<OperatingContent> CREATOR = new Parcelable.Creator<OperatingContent>() {
            public OperatingContent createFromParcel(Parcel source) {
                return new OperatingContent(source);
            }

            public OperatingContent[] newArray(int size) {
                return new OperatingContent[size];
            }
        };
    }
}
