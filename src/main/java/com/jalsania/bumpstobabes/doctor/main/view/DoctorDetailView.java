/*
 * A doctor detail block with cover, avatar, name, an optional authentication line and a signature
 * that collapses to six lines behind an expand icon. bind fills the views and posts
 * ExpandCheckTask, which decides whether the icon appears. ExpandClickListener calls toggleExpand,
 * and DoctorDetailView_ fills the fields.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * 医生详情块
 */
public class DoctorDetailView extends FrameLayout {
    protected BumpsImageView avatarView;

    protected BumpsImageView coverView;

    protected TextView nameView;

    protected TextView authenView;

    protected TextView contentView;

    protected ImageView expandIcon;

    protected TextView columnNameView;

    public DoctorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void hideExpand() {
        expandIcon.setVisibility(View.GONE);
        expandIcon.setSelected(false);
    }

    protected void toggleExpand() {
        // The icon's selected state is the expanded flag: selected lifts the line limit, and
        // unselected returns to six lines.
        expandIcon.setSelected(!expandIcon.isSelected());
        if (expandIcon.isSelected()) {
            contentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            contentView.setMaxLines(6);
        }
    }

    public void bind(DoctorListItemBean bean){
        // An empty cover skips the load and leaves whatever image the view already shows.
        if(!TextUtils.isEmpty(bean.authorCover))
            BumpsImageLoader.displayImageWithoutPlaceholder(bean.authorCover, coverView);
        BumpsImageLoader.displayImageWithoutPlaceholder(bean.authorAvatar, avatarView);
        contentView.setText(bean.authorSignature);
        nameView.setText(bean.authorCnName);
        if(TextUtils.isEmpty(bean.authentication)){
            authenView.setVisibility(View.GONE);
        } else {
            authenView.setVisibility(View.VISIBLE);
            authenView.setText(bean.authentication);
        }

        // Posting delays the check until the new text is laid out and its line count is known.
        contentView.post(new ExpandCheckTask(this));

        String columnName = ConfigManager.getInstance().getString("columnsName", null);
        // The column label changes only when the config holds a non-empty "columnsName".
        if(!TextUtils.isEmpty(columnName)) {
            columnNameView.setText(columnName);
        }
    }
}
