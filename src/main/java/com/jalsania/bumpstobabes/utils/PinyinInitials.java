/*
 * Builds a lower-case initials string from the tokens PinyinEngine returns, and derives a single
 * upper-case index letter from it.
 */
package com.jalsania.bumpstobabes.utils;

import android.text.TextUtils;

import java.util.ArrayList;

public class PinyinInitials {
	
	public static char firstInitial(String text) {
		// Stays '#' when the initials are empty or any step throws.
		char letter = '#';
		try {
			String initial = PinyinInitials.toInitials(text);
			if(!TextUtils.isEmpty(initial)){
				letter = initial.toUpperCase().toCharArray()[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return letter;
	}
	
	public static String toInitials(String str) {
		ArrayList<PinyinEngine.PinyinToken> tokens = PinyinEngine.getInstance().tokenize(str);
		StringBuilder buffer = new StringBuilder();
		if ((tokens != null) && (tokens.size() > 0)) {
			for (PinyinEngine.PinyinToken token : tokens) {
				// Tokens of type 2 add their target; all others add their own source text.
				if (2 == token.type) {
					buffer.append(token.target);
				} else {
					buffer.append(token.source);
				}
			}
		}

		return buffer.toString().toLowerCase();
	}
}
