/*
 * Holds one row made by EvaluationView_.create, which inflates the layout and looks up its child
 * views before any bind; binding goes straight to that view.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.entity.Evaluation;

public class EvaluationViewHolder extends RecyclerView.ViewHolder {
    EvaluationView evaluationView;
    public EvaluationViewHolder(Context context) {
        super(EvaluationView_.create(context));
        evaluationView = (EvaluationView) itemView;
    }
    public void bindEvaluation(Evaluation evaluation){
        evaluationView.bindEvaluation(evaluation);
    }
}
