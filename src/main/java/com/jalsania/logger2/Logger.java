package com.jalsania.logger2;

import android.util.Log;

import java.util.Locale;

/**
 * <p>
 * Logger.
 * </p>
 */
public class Logger {

	private static boolean enabled = true;
	/**
	 * A lower level means more output: verbose needs level <= 0, info <= 2, error <= 4, so at 0
	 * all three log.
	 */
	private static int level = 0;

	/**
	 * Log verbose messages.
	 *
	 * @param source source object
	 * @param message message
	 */
	public static void logVerbose(Object source, String message) {

		if (enabled && level <= 0) {
			Log.v(classTag(source), message);
		}
	}

	/**
	 * Log information.
	 *
	 * @param source source object
	 * @param message message
	 */
	public static void logInfo(Object source, String message) {

		if (enabled && level <= 2) {
			Log.i(classTag(source), message);
		}
	}

	/**
	 * Log error.
	 *
	 * @param source source object
	 * @param message message
	 */
	public static void logError(Object source, String message) {

		if (enabled && level <= 4) {

			// Log.e is given the fixed text NULL rather than a null message.
			if (message != null) {
				Log.e(classTag(source), message);
			} else {
				Log.e(classTag(source), "NULL");
			}
		}
	}

	private static String classTag(Object source) {

		// A String source is used as the tag as is; other objects give their class name, e.g.
		// com.jalsania.Foo becomes COM_JALSANIA_FOO; null yields a single space.
		String tag = " ";
		if (source instanceof String) {
			tag = source.toString();
		} else if (source != null && source.getClass().getName() != null) {

			tag = source.getClass().getName().replace(".", "_").toUpperCase(Locale.ENGLISH);
		}

		return tag;
	}
}
