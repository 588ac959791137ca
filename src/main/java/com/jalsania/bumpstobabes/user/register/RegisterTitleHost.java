/*
 * Lets a registration step have its host show a title string.
 */
package com.jalsania.bumpstobabes.user.register;

public interface RegisterTitleHost {

	void showTitle(String title);
}
