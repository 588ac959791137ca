/*
 * Runnable posted to the UI thread that adds the load-more footer through the base fragment's
 * implementation.
 */
package com.jalsania.bumpstobabes.items.hot;

class ShowFooterLoadingTask
    implements Runnable
{
    final HotItemsFragment_ fragment;

    ShowFooterLoadingTask(HotItemsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superShowFooterLoading();
    }
}
