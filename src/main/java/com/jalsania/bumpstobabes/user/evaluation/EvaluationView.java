/*
 * A list row that shows one evaluation: the item image, name and spec, the review text, up to five
 * pictures, the time, the star score and its label, the review status and any merchant reply.
 * EvaluationView_ fills the view fields after inflation and then calls bindImageViews, so
 * bindEvaluation needs an instance that it has set up. Each branch sets visibility both ways,
 * because RecyclerView reuses a row for other evaluations.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.common.date.DateFormatter;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Evaluation;
import com.jalsania.bumpstobabes.evaluate.EvaluateScoreText;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.StarsView;
import com.jalsania.text.StringUtils;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.Date;

public class EvaluationView extends LinearLayout{

    View goodsView;
    BumpsImageView goodsImage;
    TextView goodsName;
    TextView parameterText;
    TextView priceText;
    TextView evaluationText;
    TextView timeText;
    StarsView starsView;
    TextView shortEvaluationText;
    TextView checkStatusText;
    TextView replyText;
    ViewGroup imagesContainer;

    Context context;
    Evaluation evaluation;
    /**
     * Five fixed slots that match the first five children of imagesContainer; pictures past the
     * fifth are not shown in the row.
     */
    BumpsImageView[] imageViews;

    public EvaluationView(Context context) {
       this (context, null);
    }

    public EvaluationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageViews = new BumpsImageView[5];
    }

    public void bindImageViews(){
        // getChildAt returns null past the last child, and null fails instanceof, so such slots
        // stay null; an ImageView child must be a BumpsImageView for the cast to succeed.
        for(int i = 0;i < 5; i ++){
            View imageView = imagesContainer.getChildAt(i);
            if(imageView instanceof ImageView){
                imageViews[i] = (BumpsImageView) imageView;
            }
        }
    }

    public void bindEvaluation(Evaluation evaluation){
        // A null evaluation leaves whatever the row showed last.
        if(evaluation == null){
            return;
        }
        this.evaluation = evaluation;
        // A new listener on each bind ties the goods tap to this evaluation instead of the one the
        // row showed before.
        goodsView.setOnClickListener(new ItemClickListener(this,evaluation));
        BumpsImageLoader.displayImageWithoutPlaceholder(evaluation.skuInfo.itemImage, goodsImage);
        goodsName.setText(evaluation.skuInfo.itemName);
        parameterText.setText(MapFormatter.mapToString(evaluation.skuInfo.description));
        evaluationText.setText(evaluation.evaluation);
        if(evaluation.pictures != null && evaluation.pictures.length > 0){
            imagesContainer.setVisibility(VISIBLE);
            //评论图片
            bindPictures();
        }
        else
        {
            imagesContainer.setVisibility(GONE);
        }
        // Date(long) reads commentTime as milliseconds since the epoch.
        timeText.setText(DateFormatter.format(new Date(evaluation.commentTime)));
        starsView.setScore(evaluation.score);
        CharSequence scroeText = EvaluateScoreText.getScoreText(context,evaluation.score);
        shortEvaluationText.setText(scroeText);
        checkStatusText.setText(context.getString(R.string.evaluation_check_status,evaluation.status));
        replyText.setVisibility(GONE);
        //商家回复
        if (!StringUtils.isEmpty(evaluation.replyContent)) {
            replyText.setVisibility(VISIBLE);
            // The reply content is put into the pattern string resource with String.format.
            String reply = String.format(getContext().getString(R.string.text_item_evaluation_reply_pattern), evaluation.replyContent);
            replyText.setText(reply);
        }
        else
        {
            replyText.setVisibility(GONE);
        }
    }

    private void bindPictures() {
        // For example, three pictures show slots 0 to 2 with click positions 0, 1 and 2 and hide
        // slots 3 and 4; with seven pictures only the first five appear. Every slot is touched, so
        // bindImageViews must have found all five.
        for(int i = 0; i < imageViews.length; i++){
            if(i < evaluation.pictures.length) {
                imageViews[i].setVisibility(View.VISIBLE);
                BumpsImageLoader.displayImageWithoutPlaceholder(evaluation.pictures[i],imageViews[i]);
                imageViews[i].setOnClickListener(new ImageClickListener(this,i));
            }
            else {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }

}
