/*
 * Stand-in for the NetworkBench APM agent's entry point: there is no agent to start, so start() does nothing.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public final class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }
}
