/*
 * Network bean grouping three sections, an image URL, a web URL and a goods list, each modelled by
 * a nested static class.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

import java.util.List;

public class SpecialMallInfo extends NetBean {
    public ImageInfo image;
    public WebInfo web;
    public GoodsListInfo goods;

    public static class ImageInfo{
        public String url;
    }

    public static class WebInfo{
        public String url;
    }

    public static class GoodsListDictionary{
        public int total;
    }

    public static class GoodsListItemInfo{
        public String image;
        public long price;
        public String name;
    }

    /**
     * Goods section: a total count in info beside the list of item entries.
     */
    public static class GoodsListInfo{
        public GoodsListDictionary info;
        public List<GoodsListItemInfo> list;
    }
}
