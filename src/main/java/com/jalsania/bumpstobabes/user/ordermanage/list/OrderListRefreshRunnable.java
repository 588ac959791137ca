/*
 * Defers a call to refresh() on the given OrderListFragment_ until run() is invoked.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

class OrderListRefreshRunnable implements Runnable
{

    final OrderListFragment_ fragment;

    OrderListRefreshRunnable(OrderListFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
