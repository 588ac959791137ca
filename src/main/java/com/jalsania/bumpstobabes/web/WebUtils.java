package com.jalsania.bumpstobabes.web;

import android.text.TextUtils;

/**
 * Helpers for text shown in a web page.
 */
public class WebUtils {

    private static final String HTML_HEAD = "<html><head><meta charset=\"utf-8\"/>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/></head><body>";

    private static final String HTML_TAIL = "</body></html>";

    private WebUtils() {
    }

    /**
     * Makes a whole page of a piece of text or HTML from the server (service notes, return
     * rules), fitted to the screen width, its line breaks kept.
     */
    public static String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return HTML_HEAD + HTML_TAIL;
        }
        String body = content.replace("\r\n", "\n").replace("\n", "<br/>");
        return HTML_HEAD + body + HTML_TAIL;
    }
}
