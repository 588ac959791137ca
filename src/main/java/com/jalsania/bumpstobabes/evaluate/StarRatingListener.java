/*
 * Updates the grade label each time the stars score changes, truncating the float to an int before
 * looking up its text (3.5 becomes 3).
 */
package com.jalsania.bumpstobabes.evaluate;

import com.jalsania.bumpstobabes.widgets.StarsView;

class StarRatingListener implements StarsView.OnScoreChangedListener {
    final SendEvaluateView view;

    StarRatingListener(SendEvaluateView view) {
        this.view = view;
    }

    @Override
    public void onScoreChanged(float score) {
        CharSequence s = EvaluateScoreText.getScoreText(view.starsView.getContext(), (int) score);
        view.scoreGrade.setText(s);
    }
}
