/*
 * View contract for a sub-channel list of Items, adding setOperatingList to pass in a list of
 * operating entries.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.TypedParcelable;

import java.util.ArrayList;

public interface SubChannelView extends ListDataView<Item> {
    void setOperatingList(ArrayList<TypedParcelable> operatingList);
}
