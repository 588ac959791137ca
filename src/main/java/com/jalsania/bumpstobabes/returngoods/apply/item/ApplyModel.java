package com.jalsania.bumpstobabes.returngoods.apply.item;

/**
 * 数据模型基类.
 */
public class ApplyModel {
}
