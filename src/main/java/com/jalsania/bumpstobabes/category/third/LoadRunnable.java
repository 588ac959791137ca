/*
 * Runs the fragment's onLoad when posted to a handler or executor.
 */
package com.jalsania.bumpstobabes.category.third;

class LoadRunnable implements Runnable {

    final ThirdCategoryFragment_ fragment;

    LoadRunnable(ThirdCategoryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onLoad();
    }
}
