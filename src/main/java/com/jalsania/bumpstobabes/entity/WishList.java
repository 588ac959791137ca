/*
 * Wish list carrying an id, a color type, a title, baby info and its items, exchanged through JSON
 * (the baby field maps to the key "baby") and Android Parcels. writeToParcel and createFromParcel
 * must keep the same field order, because a Parcel is read back by position. setValue copies
 * another list's fields and clones the baby. clone relies on setValue to detach the baby from the
 * source while still sharing the items list.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;

import java.util.ArrayList;
import java.util.List;

/**
 * 愿望单
 */
public class WishList implements Parcelable, Cloneable{
    public long id;

    public List<Item> items;

    @JSONField(name = "baby")
    public Baby babyInfo;

    public String title;

    public int colorType;

    /**
     * The no-argument constructor leaves every field at its default, with items null.
     */
    public WishList(){}

    public WishList(long id, int colorType, Baby baby, String title) {
        this.id = id;
        this.colorType = colorType;
        this.babyInfo = baby;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(colorType);
        dest.writeString(title);
        dest.writeParcelable(babyInfo, 0);
        dest.writeList(items);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and always builds a new list
     * for items before filling it.
     */
    final void createFromParcel(Parcel parcel){
        id = parcel.readLong();
        colorType = parcel.readInt();
        title = parcel.readString();
        babyInfo = parcel.readParcelable(Baby.class.getClassLoader());
        items = new ArrayList<>();
        parcel.readList(items, Item.class.getClassLoader());
    }

    public static final Parcelable.Creator<WishList> CREATOR = new WishListCreator();

    public void setValue(WishList wishList) {
        this.id = wishList.id;
        // items is assigned by reference, so both wish lists share the same list instance and item
        // objects.
        this.items = wishList.items;
        if (wishList.babyInfo != null) {
            this.babyInfo = (Baby) wishList.babyInfo.clone();
        } else {
            babyInfo = null;
        }
        this.title = wishList.title;
        this.colorType = wishList.colorType;
    }

    @Override
    public String toString() {
        return "WishList{" +
                "id=" + id +
                ", colorType=" + colorType +
                ", babyInfo=" + babyInfo +
                ", title='" + title + '\'' +
                ", items=" + items +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WishList wishList = (WishList) o;

        if (id != wishList.id) return false;
        if (colorType != wishList.colorType) return false;
        if (babyInfo != null ? !babyInfo.equals(wishList.babyInfo) : wishList.babyInfo != null)
            return false;
        if (title != null ? !title.equals(wishList.title) : wishList.title != null) return false;
        // All five fields take part, with items compared element by element through List.equals.
        return !(items != null ? !items.equals(wishList.items) : wishList.items != null);

    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + colorType;
        result = 31 * result + (babyInfo != null ? babyInfo.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    /**
     * 判断宝贝单是否包含某个商品
     * @param itemId 商品id
     * @return 是否包含
     */
    public boolean containsItem(long itemId){
        if (items==null || items.isEmpty()){
            return false;
        }
        // Scans from the last item backwards and stops at the first matching itemId; null or empty
        // items yield false.
        for (int i=items.size()-1; i>=0; i--){
            if (itemId == items.get(i).itemId){
                return true;
            }
        }
        return false;
    }

    @Override
    public Object clone() {
        WishList wishList = null;
        try{
            wishList = (WishList)super.clone();
            // 对克隆出的对象调用setValue，使babyInfo成为独立的副本
            wishList.setValue(wishList);
        }catch(CloneNotSupportedException e) {
            // If cloning fails, the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return wishList;
    }
}
