package com.jalsania.bumpstobabes.entity;

/**
 * 身份证数据
 */
public class IdentityCard {
    /**
     * Plain field holder with no check on the number format.
     */
    public String name;//所有人姓名
    public String number;//身份证号码
    public String frontImg;//身份证正面图
    public String backImg;//身份证背面图
}
