package com.jalsania.bumpstobabes.user.session;

/**
 * The session state tests wait on: a user refresh still under way when a test ends would stay
 * marked for the rest of the run (the singleton outlives the test, its answer does not).
 */
public final class Sessions {

    private Sessions() {
    }

    public static boolean refreshing() {
        return UserSession.getInstance().refreshing;
    }

    /** What a new process starts with: no refresh under way. */
    public static void clearRefreshing() {
        UserSession.getInstance().refreshing = false;
    }
}
