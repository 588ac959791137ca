/*
 * Contract for an object told through onSelected that it has been selected.
 */
package com.jalsania.bumpstobabes.home;

public interface Selectable {
    void onSelected();
}
