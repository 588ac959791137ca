/*
 * Runnable that, when run, passes its HomeFragment_ to HomeFragment_.access$101 and does nothing
 * else.
 */
package com.jalsania.bumpstobabes.home;

class HomeRefreshTask implements Runnable {

    final HomeFragment_ fragment;

    HomeRefreshTask(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HomeFragment_.access$101(fragment);
    }
}
