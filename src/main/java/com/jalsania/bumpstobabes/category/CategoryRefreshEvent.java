/*
 * Carries no fields of its own; SubCategoryFragment reloads its operating floors when it receives
 * one.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.bumpstobabes.d.ReservedHolder;

public class CategoryRefreshEvent extends ReservedHolder {
}
