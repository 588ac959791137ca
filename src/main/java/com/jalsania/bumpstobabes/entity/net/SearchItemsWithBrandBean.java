/*
 * Pairs an item search result with the searched brand's details.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.bumpstobabes.entity.SearchBrand;

public class SearchItemsWithBrandBean {
    public SearchItemsBean tSearchResult;
    public SearchBrand brandDetail;
}
