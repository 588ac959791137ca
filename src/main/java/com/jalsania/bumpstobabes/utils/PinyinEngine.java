package com.jalsania.bumpstobabes.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into tokens: runs of Latin letters and digits, single Chinese characters with
 * their pinyin (in capitals, tone marks dropped), and anything else. Brand and filter names are
 * sorted by the initials this gives.
 */
public class PinyinEngine {

    private static final PinyinEngine instance = new PinyinEngine();

    /** Han to Latin, then to plain ASCII (no tone marks). */
    private Transliterator transliterator;

    private PinyinEngine() {
    }

    public static PinyinEngine getInstance() {
        return instance;
    }

    public ArrayList<PinyinToken> tokenize(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (text == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String source = String.valueOf(c);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                String pinyin = toPinyin(source);
                if (pinyin.length() > 0) {
                    tokens.add(new PinyinToken(PinyinToken.PINYIN, source, pinyin));
                    continue;
                }
            }
            tokens.add(new PinyinToken(PinyinToken.UNKNOWN, source, source));
        }
        if (latin.length() > 0) {
            tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    private synchronized String toPinyin(String han) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(han).trim().toUpperCase();
    }

    public static class PinyinToken {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** The text as written. */
        public String source;
        /** The pinyin of a Chinese character; else the source again. */
        public String target;

        public PinyinToken(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}
