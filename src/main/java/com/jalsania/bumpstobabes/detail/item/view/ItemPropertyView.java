/*
 * Shows the SKU selection row: its text carries one of two prefixes, depending on whether a SKU is
 * selected, and it follows the row's enabled state. rootView and selectionText are assigned by
 * ItemPropertyView_.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.entity.net.detail.SKUProperty;

public class ItemPropertyView extends LinearLayout {

	View rootView;
	protected TextView selectionText;

	public ItemPropertyView(Context context) {
		this(context, null);
	}

	public ItemPropertyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	/**
	 * property must not be null. The first prefix is used when a SKU is selected, and the second
	 * when none is.
	 */
	public void bindProperty(SKUProperty property) {
		rootView.setVisibility(View.VISIBLE);
		
		if (property.getSelectedSKUInfo() != null) {
			selectionText.setText("已选：" + property.getTip());
		} else {
			selectionText.setText("请选择：" + property.getTip());
		}
	}
	
	/**
	 * Passes the state on to the text so it can draw as disabled along with the row.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		selectionText.setEnabled(enabled);
	}
}
