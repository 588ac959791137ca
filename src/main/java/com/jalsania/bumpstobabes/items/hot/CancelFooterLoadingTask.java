/*
 * Runnable posted to the UI thread that removes the load-more footer through the base fragment's
 * implementation.
 */
package com.jalsania.bumpstobabes.items.hot;

class CancelFooterLoadingTask
    implements Runnable
{
    final HotItemsFragment_ fragment;

    CancelFooterLoadingTask(HotItemsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superCancelFooterLoading();
    }

}
