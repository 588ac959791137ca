/*
 * Flat brand record with no behavior. Every field is a String, even the flag and the id, except
 * the int level.
 */
package com.jalsania.bumpstobabes.entity;

public class SearchBrand {

    public String country;
    public String description;
    public String isActivated;
    public String brandType;
    public String nameCn;
    public String nameEn;
    public String logo;
    public String introduction;
    public String operUser;
    public String id;
    public String serviceTag;
    public String serviceInfo;
    public int level;
    public String exlellentCategoryIds;
    public String honorValid;
}
