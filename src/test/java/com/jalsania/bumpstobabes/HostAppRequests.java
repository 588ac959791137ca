package com.jalsania.bumpstobabes;

import com.jalsania.bumpstobabes.application.HostApplication;

/** What the app has sent to the shop server replacement. */
public final class HostAppRequests {

    private HostAppRequests() {
    }

    /** How many requests start with "METHOD /path" so far. */
    public static long count(String methodAndPath) {
        return HostApplication.server().requests().stream().filter(r -> r.toString().startsWith(methodAndPath)).count();
    }
}
