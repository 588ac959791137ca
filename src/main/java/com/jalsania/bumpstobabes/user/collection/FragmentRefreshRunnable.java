package com.jalsania.bumpstobabes.user.collection;

/**
 * Wraps callSuperRefresh so the superclass refresh can be posted or queued as a Runnable.
 */
class FragmentRefreshRunnable implements Runnable {
    final MyCollectionFragment_ fragment;

    FragmentRefreshRunnable(MyCollectionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // runs the superclass implementation, not the generated override
        MyCollectionFragment_.callSuperRefresh(fragment);
    }
}
