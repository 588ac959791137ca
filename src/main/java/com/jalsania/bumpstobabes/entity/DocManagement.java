package com.jalsania.bumpstobabes.entity;

/**
 * 导购文章、Banner的bean，合并了
 */

public class DocManagement {

    public int id; //id
    public String aliasName; //别名
    public String copywriter;// 文案
    public String explain; //说明
    public String screenshot; //链接
    /**
     * Held as one string here, not parsed into a list.
     */
    public String plats; //显示的平台，list .
}
