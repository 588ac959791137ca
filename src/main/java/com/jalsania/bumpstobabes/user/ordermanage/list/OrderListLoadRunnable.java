/*
 * Defers a call to load() on the given OrderListFragment_ until run() is invoked.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

class OrderListLoadRunnable implements Runnable
{

    final OrderListFragment_ fragment;

    OrderListLoadRunnable(OrderListFragment_ fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void run(){
        fragment.load();
    }
}
