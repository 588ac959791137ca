/*
 * Fills a flow layout with one inflated label view per non-empty service tag and shows or hides
 * the surrounding root view. The subclass assigns flowLayout and rootView after inflation, and
 * setTags needs both.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FlowLayout;

@SuppressWarnings("unused")
public class ItemServiceTagView extends LinearLayout {

	protected FlowLayout flowLayout;

	protected View rootView;

	public ItemServiceTagView(Context context) {
		this(context, null);
	}

	public ItemServiceTagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemServiceTagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	/**
	 * set service tag
	 * @param data tag
	 */
	public void setTags(String[] data) {
		// A null or empty array hides the whole block.
		if(data == null || data.length == 0) {
			//隐藏
			rootView.setVisibility(GONE);
		} else {
			// Old labels are cleared first, so repeated calls replace the labels rather than
			// append to them. visible is set only once a non-empty label is added; for example,
			// {"", "A"} adds one label and shows the root.
			flowLayout.removeAllViews();
			//逐个显示
			boolean visible = false;
			for(String label : data) {
				//过滤空串
				if(TextUtils.isEmpty(label)) {
					continue;
				}
				visible = true;
				View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_detail_service_label, null);
				TextView labelView = (TextView) tagView.findViewById(R.id.mTextViewLabel);
				labelView.setText(label);
				flowLayout.addView(tagView);
			}
			if(visible) {
				rootView.setVisibility(VISIBLE);
			}
		}
	}
}
