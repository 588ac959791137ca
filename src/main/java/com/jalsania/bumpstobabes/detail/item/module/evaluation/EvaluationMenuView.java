/*
 * Header of the review list: shows the overall score as stars and as a one-decimal number, plus a
 * flow of label chips that each show a label and its count. bind rebuilds the chips and marks the
 * first one selected without notifying anyone. A tap goes through LabelClickListener to
 * selectLabel, which selects only the tapped chip and passes its item to the registered
 * LabelSelectedListener. A subclass assigns the view fields before bind is called.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;
import com.jalsania.bumpstobabes.widgets.FlowLayout;
import com.jalsania.bumpstobabes.widgets.StarsView;

public class EvaluationMenuView extends FrameLayout {

    protected FlowLayout mFlowLayout;

    protected StarsView mStarsView;

    protected TextView mTextViewScore;

    private EvaluationMenuView.LabelSelectedListener labelSelectedListener;
    /**
     * Parallel to the header's label list: index i is the position handed to that chip's
     * LabelClickListener.
     */
    private TextView[] labelViews;
    
    public EvaluationMenuView(Context context) {
        super(context);
    }

    public EvaluationMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluationMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Hook the subclass calls once the view fields are assigned; it is empty here.
     */
    protected void onViewsBound() {

    }

    /**
     * Walks every chip, selecting the one at position and deselecting the rest. The listener fires
     * only for the match, and it fires even if that chip was already selected. A position outside
     * the array deselects everything and fires nothing.
     */
    final void selectLabel(int position, EvaluationHeaderBean.EvaluationLabelItem evaluationLabelItem) {
        for(int i = 0; i< labelViews.length; i++){
            if(position == i){
                labelViews[i].setSelected(true);
                Log.d("EvaluationMenuView", "onLabelSelected selected position = " + i);
                if(labelSelectedListener != null){
                    labelSelectedListener.onLabelSelected(evaluationLabelItem);
                }

            }else{
                labelViews[i].setSelected(false);
            }
        }
    }

    public void bind(EvaluationHeaderBean evaluationHeaderBean){
        if(evaluationHeaderBean != null){
            mStarsView.setScore(evaluationHeaderBean.score);
            // For example, a score of 4.56 shows as 4.6 followed by the 分 character; the decimal
            // separator follows the default locale.
            mTextViewScore.setText(String.format("%.1f分", evaluationHeaderBean.score));

            // Clears the old chips first so a repeated bind does not stack duplicates.
            mFlowLayout.removeAllViews();

            if(evaluationHeaderBean.hasEvaluations()){
                labelViews = new TextView[evaluationHeaderBean.getLabelItems().size()];
                for(int i = 0; i< evaluationHeaderBean.getLabelItems().size(); i++){
                    final EvaluationHeaderBean.EvaluationLabelItem labelItem = evaluationHeaderBean.getLabelItems().get(i);

                    // Inflated against mFlowLayout for its layout params but not attached; the
                    // chip is added explicitly two lines below.
                    View labelLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_evaluation_label, mFlowLayout, false);
                    labelViews[i] = (TextView) labelLayout.findViewById(R.id.mTextViewLabel);

                    // For example, label "Good" with count 12 reads "Good(12)".
                    labelViews[i].setText(String.format("%s(%s)", labelItem.getLabel(), labelItem.getCount()));
                    mFlowLayout.addView(labelLayout);
                    labelViews[i].setOnClickListener(new LabelClickListener(this, i, labelItem));

                }
            }

            if(labelViews != null && labelViews.length > 0){
                // The default selection is set directly, bypassing selectLabel, so the listener is
                // not called for it.
                labelViews[0].setSelected(true);
            }
        }
    }

    public void setOnEvaluationMenuLabelSelectedListener(EvaluationMenuView.LabelSelectedListener labelSelectedListener) {
        this.labelSelectedListener = labelSelectedListener;
    }

    /**
     * Receives the label item whenever the user taps a chip.
     */
    public interface LabelSelectedListener{
        public void onLabelSelected(EvaluationHeaderBean.EvaluationLabelItem labelItem);
    }


}
