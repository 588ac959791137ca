/*
 * Declares a LogTextFactory implementation with no members of its own.
 */
package com.jalsania.logger.logcat;

public class DefaultLogger implements LogTextFactory
{
}
