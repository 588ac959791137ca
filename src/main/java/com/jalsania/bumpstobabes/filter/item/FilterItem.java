/*
 * Base filter entry: a display name plus reset and apply hooks that do nothing by default.
 */
package com.jalsania.bumpstobabes.filter.item;

public abstract class FilterItem {
    public abstract String getDisplayName();
    public void reset() {

    }

    public void apply() {

    }
}
