package com.jalsania.bumpstobabes.entity.net.guesslike;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Item;

import java.util.List;

/**
 * 加载商品列表实体
 */
public class GuessLikeBean extends NetBean {
    /**
     * Items of one loaded page; stays null when the response lacks the key.
     */
    public List<Item> datas;
}
