package com.jalsania.bumpstobabes.entity.net.mall;

import android.text.TextUtils;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.text.StringUtils;

import java.util.List;

public class MallEntity extends NetBean {

    public String aliasName;
    public int brandId;
    public int catId;
    public String catName;
    public String coverImg;
    public String coverImgColor;
    public String htmlContent;
    public FilterEntity itemFilter;
    public CommonPagerBean<Item> items;
    public String listImg;
    public int maxMarketPrice;
    public int maxPrice;
    public int minMarketPrice;
    public int minPrice;
    public boolean online;
    public boolean showCover;
    public boolean showHtml;
    public boolean showItems;
    public List<String> tags;
    public String title;
    public String topicId;
    public int type;
    public String weixinShareContent;
    public String weixinShareImg;
    public String weixinShareTitle;

    /**
     * True only for a pure HTML page: HTML is on and non-empty, no cover image would show, and no
     * items would show (items off, or the item list is null or empty).
     */
    public boolean checkOnlyWeb() {
        return showHtml && !TextUtils.isEmpty(htmlContent) && (!showCover || TextUtils.isEmpty(coverImg))
                && (!showItems || (items == null || items.datas == null || items.datas.isEmpty()));
    }

    /**
     * Falls back from weixinShareImg to listImg to coverImg. Returns null when all three are
     * empty.
     */
    public String getShareImg() {
        if (!StringUtils.isEmpty(weixinShareImg)) {
            return weixinShareImg;
        } else if (!StringUtils.isEmpty(listImg)) {
            return listImg;
        } else if (!StringUtils.isEmpty(coverImg)) {
            return coverImg;
        }
        return null;
    }

}
