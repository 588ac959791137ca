/*
 * Shared single-bit on/off flag that also remembers its value from before the last setActive call.
 */
package com.jalsania.bumpstobabes.state;

public class StateFlags {

    private static final int FLAG_LOGIN_STATE_BIT = 0x1;

    private static StateFlags instance;

    private int current = 0;
    private int previous = 0;

    private StateFlags() {
    }

    public static StateFlags getInstance() {
        if (instance == null) {
            instance = new StateFlags();
        }
        return instance;
    }

    public boolean isActive() {
        return isBitSet(current);
    }

    public boolean isJustActivated() {
        return !isBitSet(previous) && isBitSet(current);
    }

    private boolean isBitSet(int flag) {
        return (flag & FLAG_LOGIN_STATE_BIT) != 0;
    }

    public void setActive(boolean active) {
        // previous is saved before the update, so isJustActivated is true only after a call that
        // moved the bit from off to on; calling setActive(true) twice makes the second call report
        // false.
        previous = current;

        if (active) {
            current |= FLAG_LOGIN_STATE_BIT;
        } else {
            current &= ~FLAG_LOGIN_STATE_BIT;
        }
    }
}
