/*
 * Runnable that, when run, passes its HomeFragment_ to HomeFragment_.access$201 and does nothing
 * else.
 */
package com.jalsania.bumpstobabes.home;

class HomeSyncTask implements Runnable {

    final HomeFragment_ fragment;

    HomeSyncTask(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HomeFragment_.access$201(fragment);
    }
}
