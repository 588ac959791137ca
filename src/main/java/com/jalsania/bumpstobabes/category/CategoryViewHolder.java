/*
 * Binds one category's localized name and selected state to a list row; on a click it notifies the
 * listener and then marks the row selected.
 */
package com.jalsania.bumpstobabes.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Category;
import com.jalsania.bumpstobabes.f.NameLocalizer;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public interface OnCategorySelectedListener {
		void onCategorySelected(Category category, boolean refresh);
	}

	private TextView nameView;
	private View itemView;
	private OnCategorySelectedListener listener;
	/**
	 * Set by bind and read by onClick, so bind must run before the row can be clicked.
	 */
	private Category category;

	public CategoryViewHolder(View itemView) {
		super(itemView);
		this.itemView = itemView;
		nameView = (TextView) itemView.findViewById(R.id.textViewCategoryName);
		itemView.setOnClickListener(this);
	}

	public void bind(Category category) {
		itemView.setSelected(category.selected);
		nameView.setText(NameLocalizer.getLocalizedName(category));
		this.category = category;
	}

	public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (listener != null) {
			// A listener such as CategorySelectHandler can clear selected flags during this call.
			// Setting the flag afterwards keeps the clicked row selected either way, and a click
			// always passes refresh as true.
			listener.onCategorySelected(category, true);
		}
		category.selected = true;
		itemView.setSelected(category.selected);
		NBSEventTraceEngine.onClickEventExit();
	}
}
