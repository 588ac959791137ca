/*
 * Adds a load-more callback carrying the next page and a total.
 */
package com.jalsania.bumpstobabes.base;

import java.util.List;

public interface LoadMoreView<T> extends ListDataView<T> {

    void onLoadMoreData(List<T> list, int total);

}
