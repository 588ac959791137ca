/*
 * Callback through which the fragment receives a list of operating groups and turns them into
 * header floors.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.entity.OperatingGroup;

import java.util.List;

public interface OperatingGroupListListener {
    void onGetOperatingGroupList(List<OperatingGroup> operatingGroups);
}
