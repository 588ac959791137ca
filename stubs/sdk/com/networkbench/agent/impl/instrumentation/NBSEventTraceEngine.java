/*
 * Stand-in for the NetworkBench (Tingyun) APM agent's event tracing hooks, which its bytecode weaving put
 * around click and page-change handlers. There is no agent here: each hook does nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSEventTraceEngine {

    private NBSEventTraceEngine() {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onPostCreateEvent(String pageName) {
    }

    public static void onPostResumeEvent(String pageName) {
    }
}
