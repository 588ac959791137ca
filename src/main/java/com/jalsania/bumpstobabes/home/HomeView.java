/*
 * Home list view contract: the base list callbacks plus onLoadedMoreData, where prevSize is the
 * list length before datas are appended.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.TypedParcelable;

import java.util.List;

public interface HomeView extends ListDataView<TypedParcelable> {

    void onLoadedMoreData(int prevSize, List<? extends TypedParcelable> datas);
}
