package com.jalsania.bumpstobabes.entity;

/**
 * 发票
 */
public class Invoice {

    /**
     * Fields are package-private, so only classes in this package can reach them.
     */
    String title; //发票抬头
    String remark; //发票内容（备注）
    int type; //发票类型
}
