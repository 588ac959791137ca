/*
 * Stand-in for a MiPush command result (registration and other commands); the receiver only logs it.
 */
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}
