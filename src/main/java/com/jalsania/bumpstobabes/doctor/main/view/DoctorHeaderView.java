/*
 * A collapsing header showing cover, avatar, name and authentication. The caller drives it through
 * setY, which becomes a top margin clamped at 135dp above. setTextViewNameY then pushes the name
 * down once the margin passes 118dp. statusBarHeight offsets every y.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * 头部View
 */
public class DoctorHeaderView extends FrameLayout {
    private final static int collapseTopMargin = - DensityUtils.dpToPx(135);
    private final static int nameTopThreshold = - DensityUtils.dpToPx(118);
    private final static int nameBaseMargin = DensityUtils.dpToPx(1);

    protected TextView nameView;

    protected TextView authenView;

    protected BumpsImageView avatarView;

    protected BumpsImageView coverView;

    /**
     * Pixels subtracted from y; it stays 50 until setStatusBarHeight is called.
     */
    private int statusBarHeight = 50;

    public DoctorHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusBarHeight(int height) {
        this.statusBarHeight = height;
    }

    @Override
    public void setY(float y) {
        // super.setY is not called, so the header moves by margin and is never translated. With
        // 1px per dp and a status bar of 50, y -100 gives -150, which is clamped to -135 and hides
        // authentication; y 0 gives -50.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int topMargin = (int) (y - statusBarHeight);
        if(topMargin <= collapseTopMargin) {
            params.topMargin = collapseTopMargin;
            authenView.setVisibility(View.GONE);
        } else {
            params.topMargin = topMargin;
            authenView.setVisibility(TextUtils.isEmpty(authenView.getText()) ? View.GONE : View.VISIBLE);
        }
        setLayoutParams(params);

        setTextViewNameY(params.topMargin);
    }

    //随着下滑线性调整name间距(保持在header中心)
    private void setTextViewNameY(int top) {
        MarginLayoutParams params = (MarginLayoutParams) nameView.getLayoutParams();
        if(top <= nameTopThreshold) {
            // With 1px per dp, top -135 gives 1 + |-135 + 118| = 18, so the name sinks as the
            // header shrinks.
            params.topMargin = nameBaseMargin + Math.abs(top - nameTopThreshold);
        } else {
            params.topMargin = nameBaseMargin;
        }
        nameView.setLayoutParams(params);
    }

    public void bind(DoctorListItemBean bean){
        if(!TextUtils.isEmpty(bean.authorCover))
            BumpsImageLoader.displayImageWithoutPlaceholder(bean.authorCover,coverView);
        BumpsImageLoader.displayImageWithoutPlaceholder(bean.authorAvatar,avatarView);
        nameView.setText(bean.authorCnName);
        if(TextUtils.isEmpty(bean.authentication)){
            // Clearing the text lets setY keep the line hidden when the header expands again.
            authenView.setText(null);
            authenView.setVisibility(View.GONE);
        } else {
            authenView.setVisibility(View.VISIBLE);
            authenView.setText(bean.authentication);
        }
    }
}
