/*
 * Holds two strings that identify a courier company.
 */
package com.jalsania.bumpstobabes.entity;

/**
 * 物流公司数据
 */
public class ExpressCompany {
    public String expressCompany;//物流公司名字
    public String companyName;//物流公司Code
}
