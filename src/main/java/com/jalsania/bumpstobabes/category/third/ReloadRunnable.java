/*
 * Runs the fragment's onReload when posted.
 */
package com.jalsania.bumpstobabes.category.third;

class ReloadRunnable implements Runnable {

    final ThirdCategoryFragment_ fragment;

    ReloadRunnable(ThirdCategoryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onReload();
    }
}
