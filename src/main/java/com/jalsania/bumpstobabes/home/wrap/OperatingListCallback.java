package com.jalsania.bumpstobabes.home.wrap;

import com.jalsania.bumpstobabes.entity.Operating;

import java.util.List;

/**
 * Receives operating results; on request failure the list is empty.
 */
public interface OperatingListCallback {
    void onGetOperatingList(List<Operating> operatings);
}
