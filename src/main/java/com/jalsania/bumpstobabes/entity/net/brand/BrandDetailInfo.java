/*
 * Carries a brand's detail data, filled from a network response and passed between Android
 * components as a Parcelable. A Parcel stores values without field names, so the Parcel
 * constructor must read the fields in exactly the order and with the types that writeToParcel
 * writes them. CREATOR hands reconstruction to BrandDetailInfoCreator, which calls the Parcel
 * constructor. The category list travels as a typed list built through Category.CREATOR.
 */
package com.jalsania.bumpstobabes.entity.net.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Category;

import java.util.List;

public class BrandDetailInfo extends NetBean implements Parcelable {
    
    /**
     * 品牌ID
     */
    @JSONField(name = "id")
    public int brandId;
    
    /**
     * 国家
     */
    public String country;
    
    /**
     * 描述
     */
    public String description;
    
    /**
     * 品牌logo
     */
    public String logo;
    
    /**
     * 品牌级别
     */
    public int level;
    
    /**
     * 中文名
     */
    public String nameCn;
    
    /**
     * 英文名
     */
    public String nameEn;
    
    /**
     * 详细信息
     */
    public String detailContent;
    
    /**
     * 品牌简介
     */
    public String introduction;
    
    /**
     * 品牌类型
     */
    public String brandType;

    /**
     * 品牌优选
     */
    public List<Category> excellentCategorys;
    
    /**
     * 品牌荣誉
     */
    public String honorValid;
    
    /**
     * 服务信息
     */
    public String serviceInfo;
    
    public String isActived;
    
    public String backImg;
    
    public String countryImg;
    
    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor, which JSON mapping and plain construction need.
     */
    public BrandDetailInfo() {
        
    }
    
    /**
     * Restores the fields in the same sequence that writeToParcel used. A new field needs its read
     * and its write at matching positions, or every later value is read into the wrong field.
     */
    protected BrandDetailInfo(Parcel in) {
        brandId = in.readInt();
        country = in.readString();
        description = in.readString();
        logo = in.readString();
        level = in.readInt();
        nameCn = in.readString();
        nameEn = in.readString();
        detailContent = in.readString();
        introduction = in.readString();
        brandType = in.readString();
        // Reads the list written by writeTypedList and builds each element with Category.CREATOR;
        // a list written as null comes back as null.
        excellentCategorys = in.createTypedArrayList(Category.CREATOR);
        honorValid = in.readString();
        serviceInfo = in.readString();
        isActived = in.readString();
        backImg = in.readString();
        countryImg = in.readString();
    }
    
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandId);
        dest.writeString(country);
        dest.writeString(description);
        dest.writeString(logo);
        dest.writeInt(level);
        dest.writeString(nameCn);
        dest.writeString(nameEn);
        dest.writeString(detailContent);
        dest.writeString(introduction);
        dest.writeString(brandType);
        dest.writeTypedList(excellentCategorys);
        dest.writeString(honorValid);
        dest.writeString(serviceInfo);
        dest.writeString(isActived);
        dest.writeString(backImg);
        dest.writeString(countryImg);
    }
    
    /**
     * Android reads this static field to rebuild single instances and arrays; the work is
     * delegated to BrandDetailInfoCreator.
     */
    public static final Parcelable.Creator<BrandDetailInfo> CREATOR = new BrandDetailInfoCreator();
}
