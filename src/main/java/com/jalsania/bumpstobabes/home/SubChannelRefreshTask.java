/*
 * Runnable that, when run, passes its SubChannelFragment_ to SubChannelFragment_.access$101 and
 * does nothing else.
 */
package com.jalsania.bumpstobabes.home;

class SubChannelRefreshTask implements Runnable {

    final SubChannelFragment_ fragment;

    SubChannelRefreshTask(SubChannelFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SubChannelFragment_.access$101(fragment);
    }
}
