/*
 * Clears SiftActivity's sOpening flag so the filter screen can be opened again.
 */
package com.jalsania.bumpstobabes.filter.v2;

final class ResetOpeningTask implements Runnable {

    @Override
    public void run() {
        SiftActivity.sOpening = false;
    }
}
