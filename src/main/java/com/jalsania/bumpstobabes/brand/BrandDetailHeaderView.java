/*
 * Brand header card shown above the brand's item list: background image, logo, combined English
 * and Chinese name, flag and country, a collect button and an introduction that can collapse. bind
 * fills the views from a BrandDetailInfo, or hides the root for null; the view fields are looked
 * up by the BrandDetailHeaderView_ subclass after it inflates its layout, so bind needs an
 * inflated instance. Collect clicks go through dispatchCollectClick to the listener set with
 * setCollectClickListener.
 */
package com.jalsania.bumpstobabes.brand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.net.brand.BrandDetailInfo;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageConfig;
import com.jalsania.widgets.image.BumpsImageView;

public class BrandDetailHeaderView extends LinearLayout {

    /**
     * 10 dp converted to pixels once, when the class is loaded.
     */
    static final int defaultMargin = DensityUtils.dpToPx(10);

    /**
     * Selected state means the introduction is fully expanded.
     */
    protected ImageView mImageViewExpanded;

    View mViewRoot;
    BumpsImageView mImageViewBackground;
    BumpsImageView mImageViewBrandLogo;
    TextView mTextViewBrandName;
    BumpsImageView mImageViewNationalFlag;
    TextView mTextViewCountryName;
    Button mButtonCollect;
    View mLayoutBrandIntro;
    TextView mTextViewBrandContent;

    private OnCollectClickListener collectClickListener;

    BumpsImageConfig backgroundOptions;
    BumpsImageConfig logoOptions;
    BumpsImageConfig flagOptions;

    {
        // One builder serves all three configs; each build is preceded by setting both its fail
        // and placeholder images to the same default drawable.
        BumpsImageConfig.Builder builder = new BumpsImageConfig.Builder();
        backgroundOptions = builder.setFailImageId(R.drawable.brand_default_750x480).setPlaceholderImageId(R.drawable.brand_default_750x480).build();
        logoOptions = builder.setFailImageId(R.drawable.brand_default_172x80).setPlaceholderImageId(R.drawable.brand_default_172x80).build();
        flagOptions = builder.setFailImageId(R.drawable.brand_default_60x40).setPlaceholderImageId(R.drawable.brand_default_60x40).build();
    }

    public BrandDetailHeaderView(Context context) {
        this(context, null);
    }

    public BrandDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(BrandDetailInfo brandDetailInfo) {
        // A null info hides the whole header instead of showing stale or empty fields.
        if (brandDetailInfo == null) {
            mViewRoot.setVisibility(View.GONE);
            return;
        } else {
            mViewRoot.setVisibility(View.VISIBLE);

            BumpsImageLoader.displayImageWithOptions(brandDetailInfo.backImg, mImageViewBackground, backgroundOptions);

            // The logo view is only ever made visible here, never hidden.
            if (!TextUtils.isEmpty(brandDetailInfo.logo)) {
                mImageViewBrandLogo.setVisibility(View.VISIBLE);
            }
            BumpsImageLoader.displayImageWithOptions(brandDetailInfo.logo, mImageViewBrandLogo, logoOptions);
            mTextViewBrandName.setText(DetailTextUtils.combineLabel(brandDetailInfo.nameEn, brandDetailInfo.nameCn));
            BumpsImageLoader.displayImageWithOptions(brandDetailInfo.countryImg, mImageViewNationalFlag, flagOptions);
            mTextViewCountryName.setText(brandDetailInfo.country);

            // Each bind resets to the full introduction with the toggle hidden; the task posted
            // below runs after this method returns and works from that state.
            mImageViewExpanded.setVisibility(View.GONE);
            mTextViewBrandContent.setMaxLines(Integer.MAX_VALUE);

            if (TextUtils.isEmpty(brandDetailInfo.introduction)) {
                mLayoutBrandIntro.setVisibility(GONE);
            } else {
                mLayoutBrandIntro.setVisibility(VISIBLE);
                mTextViewBrandContent.setText(brandDetailInfo.introduction);
            }

            mTextViewBrandContent.post(new BrandHeaderLineCountTask(this));
        }
    }

    /**
     * Flips the toggle: selected shows every line, unselected limits the text to 6 lines.
     */
    protected void toggleExpand() {
        mImageViewExpanded.setSelected(!mImageViewExpanded.isSelected());
        if (mImageViewExpanded.isSelected()) {
            mTextViewBrandContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            mTextViewBrandContent.setMaxLines(6);
        }
    }

    public void setIsCollected(boolean isCollect) {
        if (!isCollect) {
            mButtonCollect.setText(getContext().getString(R.string.text_collect));
        } else {
            mButtonCollect.setText(getContext().getString(R.string.text_discollect));
        }
    }

    public void setCollectClickListener(OnCollectClickListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    /**
     * Clicks before a listener is set are ignored.
     */
    protected void dispatchCollectClick() {
        if (collectClickListener != null) {
            collectClickListener.onCollectClick();
        }
    }

    public interface OnCollectClickListener {
        public void onCollectClick();
    }

}
