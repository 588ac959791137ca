/*
 * RecyclerView adapter for the evaluation rows, built on HeaderFooterAdapter: it keeps its own
 * copy of the evaluations, reports their count as the content items and builds an
 * EvaluationViewHolder for each row with a single view type.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Evaluation;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends HeaderFooterAdapter {

    private Context context;
    private List<Evaluation> evaluations;
    public EvaluationAdapter(Context context) {
        this.context = context;
        evaluations = new ArrayList<>();
    }

    /**
     * The adapter clears and refills its own list instead of keeping the caller's, so the
     * presenter clearing its list at the start of a refresh leaves the visible rows alone until
     * the new result arrives.
     */
    public void setEvaluations(List<? extends Evaluation> evaluations) {
        this.evaluations.clear();
        this.evaluations.addAll(evaluations);
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored because getContentItemViewType always returns 0.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new EvaluationViewHolder(context);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((EvaluationViewHolder) holder).bindEvaluation(evaluations.get(i));
    }

    @Override
    public int getContentItemViewType(int i) {
        return 0;
    }

    @Override
    public int getContentCount() {
        return evaluations.size();
    }
}
