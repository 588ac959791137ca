package com.jalsania.bumpstobabes.user.binding;

/**
 * What every page of the binding flow asks of its host: to show the page's title.
 */
public interface BaseDelegate {

    void showTitle(String title);
}
