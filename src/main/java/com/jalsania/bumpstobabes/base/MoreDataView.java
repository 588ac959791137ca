/*
 * Adds callbacks for appending a further page and reaching the end.
 */
package com.jalsania.bumpstobabes.base;

import java.util.List;

public interface MoreDataView<T> extends ListDataView<T> {

    void onMoreData(List<? extends T> list);

    void onNoMore();
}
