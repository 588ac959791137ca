/*
 * Runnable that calls showError on the fragment, so the call can be posted and run later.
 */
package com.jalsania.bumpstobabes.choice;

class ShowErrorRunnable implements Runnable {
    private final CarefullyChoosenFragment_ fragment;

    ShowErrorRunnable(CarefullyChoosenFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showError();
    }
}
