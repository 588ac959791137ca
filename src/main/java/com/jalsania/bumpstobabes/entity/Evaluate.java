/*
 * Holds one review a user writes for an ordered SKU: score, text, image URLs and an anonymity
 * flag. fastjson maps content, imagesUrls and isAnonymous to the JSON keys review, pictures and
 * anonymity. The object travels between Android components as a Parcel, written and read in the
 * same field order.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class Evaluate implements Parcelable {

    public static final Parcelable.Creator<Evaluate> CREATOR = new EvaluateCreator();
    public String orderId;
    public String itemId;
    public long skuId;
    public int score;
    /**
     * 评论内容
     */
    @JSONField(name = "review")
    public String content;
    /**
     * 评论的图片
     */
    @JSONField(name = "pictures")
    public List<String> imagesUrls;
    /**
     * 评论是否是匿名的
     */
    @JSONField(name = "anonymity")
    public boolean isAnonymous;

    /**
     * Starts with an empty image list so pictures can be added without a null check.
     */
    public Evaluate(){
        imagesUrls = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.itemId);
        dest.writeLong(this.skuId);
        dest.writeInt(this.score);
        dest.writeString(this.content);
        // The list is written together with its length; a null list is written as length -1 and
        // createStringArrayList reads it back as null.
        dest.writeStringList(this.imagesUrls);
        dest.writeByte(this.isAnonymous ? (byte) 1 : (byte) 0);
    }

    protected Evaluate(Parcel in) {
        this.orderId = in.readString();
        this.itemId = in.readString();
        this.skuId = in.readLong();
        this.score = in.readInt();
        this.content = in.readString();
        this.imagesUrls = in.createStringArrayList();
        this.isAnonymous = in.readByte() != 0;
    }
}
