/*
 * View contract for list screens: data delivery, loading, footer loading, empty, error, load-more
 * state.
 */
package com.jalsania.bumpstobabes.base;

import java.util.List;

public interface ListDataView<T> {
    void onGetData(List<? extends T> list);

    void showLoading();

    void hideLoading();

    void showFooterLoading();

    void cancelFooterLoading();

    void showNoData();

    void showError();

    void setCanLoadMore(boolean canLoadMore);
}
