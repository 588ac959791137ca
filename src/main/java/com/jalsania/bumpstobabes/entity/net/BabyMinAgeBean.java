/*
 * Network response giving a baby's minimum age and month count, plus whether the baby is born.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

public class BabyMinAgeBean extends NetBean {

    public boolean born;

    /**
     * 宝宝最小年龄
     */
    public int age;

    /**
     * 宝宝的月份
     */
    public int month;
}
