/*
 * Renders one product review: avatar and name, star score, text, photos (as many as the image row
 * has slots), date and purchased-variant properties. ItemDetailEvaluationView_ inflates the
 * layout, assigns the protected fields and calls initImageViews. bind then fills them from an
 * EvaluationItemBean and can be called again to reuse the view. openEvaluationDetail posts an
 * IntHolder(1) on the default EventBus for whichever subscriber handles it.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.detail.item.IntHolder;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.StarsView;
import com.jalsania.widgets.image.BumpsImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class ItemDetailEvaluationView extends FrameLayout {

    protected BumpsImageView userAvatarView;
    protected TextView userNameView;
    protected StarsView starsView;
    protected TextView contentView;
    protected HorizontalScrollView imagesScrollView;
    protected LinearLayout imagesLayout;
    protected LinearLayout extraInfoLayout;
    protected TextView dateView;
    protected TextView propertyView;
    protected View dividerView;

    /**
     * Fixed slots taken from imagesLayout's children; their count caps how many review photos are
     * shown.
     */
    private BumpsImageView[] imageViews;

    public ItemDetailEvaluationView(Context context) {
        super(context);
    }

    public ItemDetailEvaluationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDetailEvaluationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initImageViews() {
        // Every child of imagesLayout is cast to BumpsImageView, so the row must hold only that
        // type; this must run before showImages.
        imageViews = new BumpsImageView[imagesLayout.getChildCount()];
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (BumpsImageView) imagesLayout.getChildAt(i);
        }
    }

    public void bind(EvaluationItemBean evaluationItemBean) {
        // Null input returns early and leaves the previous content and visibility as they were.
        if (evaluationItemBean == null) {
            return;
        }
        setVisibility(View.VISIBLE);

        starsView.setScore(evaluationItemBean.score);
        // Anonymous reviews and reviews without user info both get the default avatar and the
        // anonymous label; an empty headImg keeps the default avatar but still shows the name.
        if (evaluationItemBean.anonymity) {
            userAvatarView.setImageResource(R.drawable.image_default_avatar);
            userNameView.setText(R.string.text_item_evaluation_anonymity);
        } else if (evaluationItemBean.userInfo != null) {
            if (TextUtils.isEmpty(evaluationItemBean.userInfo.headImg)) {
                userAvatarView.setImageResource(R.drawable.image_default_avatar);
            } else {
                BumpsImageLoader.displayImageWithoutPlaceholder(evaluationItemBean.userInfo.headImg, userAvatarView);
            }
            userNameView.setText(evaluationItemBean.userInfo.name);
        } else {
            userAvatarView.setImageResource(R.drawable.image_default_avatar);
            userNameView.setText(R.string.text_item_evaluation_anonymity);
        }

        contentView.setText(evaluationItemBean.review);

        // A non-null but empty list keeps the row visible with every slot hidden.
        if (evaluationItemBean.pictures != null) {
            imagesScrollView.setVisibility(View.VISIBLE);
            showImages(evaluationItemBean.pictures);
        } else {
            imagesScrollView.setVisibility(View.GONE);
        }

        // commentTime is read as epoch milliseconds and formatted in the default locale and time
        // zone, with two spaces between date and time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        dateView.setText(formatter.format(new Date(evaluationItemBean.commentTime)));

        if (evaluationItemBean.tSkuInfo != null && evaluationItemBean.tSkuInfo.description != null) {
            propertyView.setVisibility(View.VISIBLE);
            showProperties(evaluationItemBean.tSkuInfo.description);
        } else {
            // INVISIBLE rather than GONE keeps the property line's space in the layout.
            propertyView.setVisibility(View.INVISIBLE);
        }
    }

    private void showProperties(Map<String, String> description) {
        String ret = MapFormatter.mapToString(description);
        propertyView.setText(ret);
    }

    private void showImages(List<String> images) {
        // With 3 slots and 5 images, slots 0 to 2 show images 0 to 2 and the rest are not shown;
        // with 3 slots and 1 image, slots 1 and 2 are hidden. Each shown slot's listener gets the
        // full list and its own index.
        for (int i = 0; i < imageViews.length; i++) {
            if (i < images.size()) {
                imageViews[i].setVisibility(VISIBLE);
                BumpsImageLoader.displayImageWithoutPlaceholder(images.get(i), imageViews[i]);
                imageViews[i].setOnClickListener(new EvaluationImagesClickListener(this, images, i));
            } else {
                imageViews[i].setVisibility(GONE);
            }
        }
    }

    public void openEvaluationDetail() {
        EventBus.getDefault().post(new IntHolder(1));
    }
}
