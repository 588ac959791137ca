/*
 * Declares the contract for a brand detail screen: a list view of Item entries that can also
 * receive the brand's detail info and a list of recommended brands.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.entity.net.brand.BrandDetailInfo;

import java.util.List;

public interface BrandDetailView extends ListDataView<Item> {
    void refreshBrandInfo(BrandDetailInfo brandDetailInfo);

    void onGetRecommendBrandList(List<Brand> recommendBrandList);
}
