package com.jalsania.bumpstobabes.entity.net.guesslike;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Item;

import java.util.List;

/**
 * Sales ranking list response, same shape as GuessLikeBean.
 */
public class SaleRankBean extends NetBean {
    public List<Item> datas;
}
