/*
 * Pairs a SimpleZhuanlan with a page of WikiEntity contents.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.bumpstobabes.entity.SimpleZhuanlan;
import com.jalsania.bumpstobabes.entity.WikiEntity;

/**
 * 专栏主页
 */

public class ZhuanlanWithContent {
    public SimpleZhuanlan zhuanlan;
    public CommonPagerBean<WikiEntity> wikiContents;
}
