/*
 * Callbacks the presenter uses to hand tabs and entities to the screen and to show the error or
 * out-of-date state.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import com.jalsania.bumpstobabes.xselectn.multi.parcel.SelectNEntity;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.TabEntity;

import java.util.List;

public interface MultiXSelectNView {
    void addTabViews(List<TabEntity> tabEntities);

    void onGetData(List<SelectNEntity> selectNEntities);

    void onNetError();

    void showOutDate();
}
