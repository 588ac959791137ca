/*
 * Maps a star score to a rating caption and renders the chosen string resource as HTML.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.content.Context;
import android.text.Html;

import com.jalsania.bumpstobabes.R;

public class EvaluateScoreText {

    /**
     * Scores of 1, of 2 or 3, and of 4 or 5 pick the bad, normal and good texts. Any other value,
     * such as 0, returns empty text.
     */
    public static final CharSequence getScoreText(Context context, int score) {
        CharSequence text = "";
        if (score == 1) {
            text = Html.fromHtml(context.getString(R.string.send_evaluate_bad));
        } else if (score == 2 || score == 3) {
            text = Html.fromHtml(context.getString(R.string.send_evaluate_normal));
        } else if (score == 4 || score == 5) {
            text = Html.fromHtml(context.getString(R.string.send_evaluate_good));
        }

        return text;
    }
}
