/*
 * Shows a recommendation text with an expand toggle, plus the recommending author's avatar, name
 * and authentication line. Its view fields are filled by the subclass after inflation, so
 * bindRecommend and toggleExpanded must run only after that. bindRecommend hides the expand icon,
 * sets the text and posts RecommendTextRunnable with this view. toggleExpanded flips the icon's
 * selected state and treats that state as the expanded flag.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.ItemInfo;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 *
 * 宝贝推荐的View
 *
 */
@SuppressWarnings("unused")
public class ItemRecommendView extends LinearLayout {

	/**
	 * 10 dp is converted to pixels once, when the class loads.
	 */
	static final int DEFAULT_LEADING = DensityUtils.dpToPx(10);

	protected TextView descriptionView;

	protected ImageView expandIcon;

	protected BumpsImageView avatarView;

	protected TextView nameView;

	protected TextView authenView;

	public ItemRecommendView(Context context) {
		this(context, null);
	}

	public ItemRecommendView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The icon's selected state is the only record of expansion. Selected means unlimited lines,
	 * and unselected caps the text at three.
	 */
	protected void toggleExpanded() {
		expandIcon.setSelected(!expandIcon.isSelected());
		if(expandIcon.isSelected()) {
			descriptionView.setMaxLines(Integer.MAX_VALUE);
		} else {
			descriptionView.setMaxLines(3);
		}
	}

	public void bindRecommend(String description, ItemInfo.AuthorInfo authorInfo) {

		//初始化
		expandIcon.setVisibility(View.GONE);

		descriptionView.setText(description);
		//文字收起展开
		descriptionView.post(new RecommendTextRunnable(this));

		// With no author, a default name and a default drawable stand in, and the authentication
		// line is hidden.
		if(authorInfo != null) {
			//设置作者
			if(!TextUtils.isEmpty(authorInfo.authorAvatar)) {
				BumpsImageLoader.displayImageWithoutPlaceholder(authorInfo.authorAvatar, avatarView);
			}
			if(!TextUtils.isEmpty(authorInfo.authorCnName)) {
				nameView.setText(authorInfo.authorCnName);
			}
			if(!TextUtils.isEmpty(authorInfo.authentication)) {
				authenView.setText(authorInfo.authentication);
				authenView.setVisibility(View.VISIBLE);
			} else {
				authenView.setVisibility(View.GONE);
			}

		} else {
			//设置默认的
			nameView.setText(R.string.text_item_bumps_recommend);
			BumpsImageLoader.setResourceImage(avatarView, R.drawable.image_default_bumps_say_icon);
			authenView.setVisibility(View.GONE);
		}
	}


}
