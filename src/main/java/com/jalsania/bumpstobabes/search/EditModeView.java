package com.jalsania.bumpstobabes.search;

import java.util.List;

/**
 * A list that can switch to an edit mode in which its items are picked (e.g. to delete them).
 */
public interface EditModeView<T> {

    List<T> getItems();

    void onChangeEditMode(boolean editMode);

    void onSelectAllChange(boolean selectAll);
}
