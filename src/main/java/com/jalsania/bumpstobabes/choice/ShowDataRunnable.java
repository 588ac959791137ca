/*
 * Runnable that calls showData on the fragment, so the call can be posted and run later.
 */
package com.jalsania.bumpstobabes.choice;

class ShowDataRunnable implements Runnable {
    private final CarefullyChoosenFragment_ fragment;

    ShowDataRunnable(CarefullyChoosenFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showData();
    }
}
