/*
 * Stand-in for the NetworkBench APM agent's URLConnection hook: hands back the connection it is given.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
