/*
 * Contract for a home-page operating slot: an enabled check, visibility changes, and loaded groups
 * with a cache flag.
 */
package com.jalsania.bumpstobabes.home.operating;

import com.jalsania.bumpstobabes.entity.OperatingGroup;

public interface OperatingAdSlot {

    boolean isEnabled();

    void onVisibilityChanged(boolean visibility);

    void onGroupLoaded(OperatingGroup group, boolean isSaveAsCache);
}
