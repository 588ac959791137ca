/*
 * Pairs a TypedParcelable payload with one of the TYPE_ constants and moves both through a Parcel,
 * payload first and then the int.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 育儿知识实体
 */
public class KnowledgeEntity implements Parcelable{
    // 楼层
    public static final int TYPE_FlOOR = 0X01;
    // 文章 item
    public static final int TYPE_ARTICLE_ITEM = 0X03;
    // 专题
    public static final int TYPE_SPECIAL_SUBJECT = 0X05;
    // 专家头像
    public static final int TYPE_DOCTOR_HEADER = 0X07;

    /**
     * May be null; writeParcelable and readParcelable carry null through.
     */
    public TypedParcelable mBaseHomeItem;
    public int type;

    public KnowledgeEntity(){

    }

    protected KnowledgeEntity(Parcel in) {
        // The cast requires that the object written here implements TypedParcelable, or reading
        // fails with ClassCastException.
        mBaseHomeItem = (TypedParcelable)in.readParcelable(TypedParcelable.class.getClassLoader());
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBaseHomeItem, flags);
        dest.writeInt(type);
    }

    public static final Creator<KnowledgeEntity> CREATOR = new Creator<KnowledgeEntity>() {
        @Override
        public KnowledgeEntity createFromParcel(Parcel in) {
            return new KnowledgeEntity(in);
        }

        @Override
        public KnowledgeEntity[] newArray(int size) {
            return new KnowledgeEntity[size];
        }
    };
}
