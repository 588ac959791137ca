/*
 * Fills {name} placeholders left to right with the given values; e.g. "/u/{id}/p/{pid}" with 7 and
 * 9 gives "/u/7/p/9". quoteReplacement keeps "$" or "\" in values literal.
 */
package com.jalsania.bumpstobabes.net;

public class RestFullUtil {

    private static final String RESTFULL_URL_PARAM_PATTERN = "\\{([^}]+)\\}";

    public static String convertUrl(String urlPattern, Object... params) {
        if (urlPattern == null || urlPattern.length() == 0 || params == null || params.length <= 0) {
            return urlPattern;
        }
        for (Object value : params) {
            urlPattern = urlPattern.replaceFirst(RESTFULL_URL_PARAM_PATTERN, java.util.regex.Matcher.quoteReplacement(String.valueOf(value)));
        }
        return urlPattern;
    }

}
