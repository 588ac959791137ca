package com.jalsania.bumpstobabes.entity.net.brand;

import com.jalsania.android.networking.NetBean;

import java.util.List;

/**
 * 品牌收藏
 */
public class CollectBrandBean extends NetBean {

    /**
     * 品牌列表
     */
    public List<Brand> brands;
}
