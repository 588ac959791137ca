/*
 * Runnable that, when run, passes its SubChannelFragment_ to SubChannelFragment_.access$001 and
 * does nothing else.
 */
package com.jalsania.bumpstobabes.home;

class SubChannelLoadTask implements Runnable {

    final SubChannelFragment_ fragment;

    SubChannelLoadTask(SubChannelFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SubChannelFragment_.access$001(fragment);
    }
}
