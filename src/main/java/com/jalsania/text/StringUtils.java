package com.jalsania.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A set of String utilities.
 *
 */
public class StringUtils {

	/**
	 * Removes spaces, carriage returns and tabulations from given string.
	 */
	public static String removeWhitespace(String str) {
		// Null and empty input are returned unchanged.
		if (str == null || str.equals("")) {
			return str;
		}
		// \s already covers tab, CR and LF, so every whitespace run goes, e.g. " a\tb\n" becomes
		// "ab".
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	public static boolean isEmpty(String str) {
		return (null == str || str.length() <= 0);
	}
}
