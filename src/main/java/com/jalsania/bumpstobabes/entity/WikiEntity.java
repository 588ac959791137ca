/*
 * Encyclopedia entry whose type, TYPE_SUBJECT or TYPE_ARTICLE, tells how to read its raw JSON
 * content.
 */
package com.jalsania.bumpstobabes.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * 知识百科实体类
 */

public class WikiEntity {
    public static final int TYPE_SUBJECT = 1;
    public static final int TYPE_ARTICLE = 2;

    public long id;
    public int type;//1 subject 2 article
    public JSONObject content;
}
