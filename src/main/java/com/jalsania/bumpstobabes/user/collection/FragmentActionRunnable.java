package com.jalsania.bumpstobabes.user.collection;

/**
 * Wraps callSuperAfterViews2 so that it can be posted or queued as a Runnable.
 */
class FragmentActionRunnable implements Runnable {
    final MyCollectionFragment_ fragment;

    FragmentActionRunnable(MyCollectionFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // runs the superclass implementation, not the generated override
        MyCollectionFragment_.callSuperAfterViews2(fragment);
    }
}
