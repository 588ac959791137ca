/*
 * Runnable that, when run, passes its HomeFragment_ to HomeFragment_.access$001 and does nothing
 * else.
 */
package com.jalsania.bumpstobabes.home;

class HomeLoadTask implements Runnable {

    final HomeFragment_ fragment;

    HomeLoadTask(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HomeFragment_.access$001(fragment);
    }
}
