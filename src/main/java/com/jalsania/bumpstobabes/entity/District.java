package com.jalsania.bumpstobabes.entity;

/**
 * 地区实体
 */
public class District {
    /**
     * Plain holder with no equals, so instances compare by reference.
     */
    public int id;//地区Id
    public String name;//地区名字
}
