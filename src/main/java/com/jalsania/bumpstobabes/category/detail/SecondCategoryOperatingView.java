/*
 * Callbacks receiving operating results: grouped floors for one category, and a flat operating
 * list that SubCategoryFragment binds into its adapter.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;

import java.util.ArrayList;

public interface SecondCategoryOperatingView {
    void onGetOperatingGroupList(ArrayList<OperatingGroup> result);

    void onGetSecondCategoryOperatingList(ArrayList<Operating> result);
}
