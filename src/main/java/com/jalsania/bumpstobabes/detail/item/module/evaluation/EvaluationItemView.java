/*
 * Renders one review: star score, reviewer avatar and name or an anonymous placeholder, review
 * text, picture thumbnails, date, item properties and a service reply. The protected view fields
 * are not set here; a subclass must assign them and call initImageViews before bind runs, since
 * bind and showImages use them directly. The thumbnails are a fixed set of children of
 * mLinearLayoutImages. showImages fills the first of them from the URL list and hides the rest, so
 * URLs beyond the child count are not shown.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.widgets.StarsView;
import com.jalsania.widgets.image.BumpsImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EvaluationItemView extends FrameLayout{

    protected BumpsImageView userIcon;

    protected TextView userName;

    protected StarsView ratingStars;

    protected TextView reviewText;

    protected HorizontalScrollView mHorizontalScrollViewImages;

    protected LinearLayout mLinearLayoutImages;

    protected LinearLayout mLinearLayoutExtraInfo;

    protected TextView mTextViewEvaluateDate;

    protected TextView mTextViewItemProperty;

    protected TextView mTextViewServiceReply;

    protected View mViewDivider;


    /**
     * Thumbnail children of mLinearLayoutImages in layout order, built once by initImageViews.
     */
    private BumpsImageView[] imageViews;

    public EvaluationItemView(Context context) {
        super(context);
    }

    public EvaluationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initImageViews(){
        // Every child of the images container must be a BumpsImageView, or the cast below fails.
        imageViews = new BumpsImageView[mLinearLayoutImages.getChildCount()];
        for(int i = 0; i<imageViews.length; i++){
            imageViews[i] = (BumpsImageView) mLinearLayoutImages.getChildAt(i);
        }
    }

    public void bind(EvaluationItemBean evaluationItemBean) {
        // A null bean returns early and leaves the previous review's content in place on a
        // recycled view.
        if (evaluationItemBean == null) {
            return;
        }
        ratingStars.setScore(evaluationItemBean.score);

        // Anonymous reviews and reviews without userInfo get the same default avatar and anonymity
        // text.
        if(evaluationItemBean.anonymity){
            userIcon.setImageResource(R.drawable.image_default_avatar);
            userName.setText(R.string.text_item_evaluation_anonymity);
        } else {
            if(evaluationItemBean.userInfo != null){
                // An empty avatar URL falls back to the default drawable instead of starting a
                // load.
                if(TextUtils.isEmpty(evaluationItemBean.userInfo.headImg)){
                    userIcon.setImageResource(R.drawable.image_default_avatar);
                } else {
                    BumpsImageLoader.displayImageWithoutPlaceholder(evaluationItemBean.userInfo.headImg, userIcon);
                }
                userName.setText(evaluationItemBean.userInfo.name);
            } else {
                userIcon.setImageResource(R.drawable.image_default_avatar);
                userName.setText(R.string.text_item_evaluation_anonymity);
            }
        }
        reviewText.setText(evaluationItemBean.review);



        // Only null hides the strip; an empty list keeps it visible with every thumbnail hidden.
        if (evaluationItemBean.pictures != null) {
            mHorizontalScrollViewImages.setVisibility(VISIBLE);
            showImages(evaluationItemBean.pictures);
        } else {
            mHorizontalScrollViewImages.setVisibility(GONE);
        }

        // commentTime is read as epoch milliseconds and formatted in the default time zone, with
        // two spaces between date and time.
        mTextViewEvaluateDate.setText(
                new SimpleDateFormat("yyyy-MM-dd  HH:mm")
                        .format(new Date(evaluationItemBean.commentTime))
        );

        if (evaluationItemBean.tSkuInfo != null && evaluationItemBean.tSkuInfo.description != null) {
            mTextViewItemProperty.setVisibility(VISIBLE);
            showProperties(evaluationItemBean.tSkuInfo.description);
        } else {
            // INVISIBLE rather than GONE, so the property line keeps its space in the layout.
            mTextViewItemProperty.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(evaluationItemBean.replyContent)) {
            mTextViewServiceReply.setVisibility(VISIBLE);
            // The reply text is substituted into a resource pattern, not shown raw.
            String replyTextContent = String.format(
                    getContext().getString(R.string.text_item_evaluation_reply_pattern),
                    evaluationItemBean.replyContent
            );
            mTextViewServiceReply.setText(replyTextContent);
        } else {
            mTextViewServiceReply.setVisibility(GONE);
        }



    }

    private void showProperties(Map<String, String> properties) {
        // MapFormatter turns the SKU description map into one display string.
        String mapToString = MapFormatter.mapToString(properties);
            mTextViewItemProperty.setText(mapToString);
    }

    private void showImages(List<String> urls) {
        // For example, with 5 thumbnails and 3 URLs, slots 0 to 2 are shown and loaded, and slots
        // 3 and 4 are set to GONE.
        for(int i = 0; i<imageViews.length; i++){
            if(i < urls.size()){
                imageViews[i].setVisibility(VISIBLE);

                BumpsImageLoader.displayImageWithoutPlaceholder(urls.get(i), imageViews[i]);

                // The listener gets the whole list plus the index, so the image viewer can open at
                // the tapped picture; each bind replaces the old listener.
                imageViews[i].setOnClickListener(new ImageClickListener(this, urls, i));
            } else {
                imageViews[i].setVisibility(GONE);
            }
        }
    }


}
