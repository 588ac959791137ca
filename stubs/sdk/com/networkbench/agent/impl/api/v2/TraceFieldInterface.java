/*
 * Stand-in for the NetworkBench APM agent's marker interface of traced activities.
 */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
