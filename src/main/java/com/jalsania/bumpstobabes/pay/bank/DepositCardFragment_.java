/*
 * Wires DepositCardFragment to its layout through the androidannotations view notifier. onCreate
 * registers this fragment with its own notifier, and onCreateView inflates fragment_deposit_card
 * unless the parent already returned a view. onViewCreated fires the notifier, so onViewChanged
 * looks up mRecyclerView and runs initData. onDestroyView drops the held views, so a later
 * onCreateView starts fresh.
 */
package com.jalsania.bumpstobabes.pay.bank;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DepositCardFragment_ extends DepositCardFragment
		implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier so the static registration in init_ lands on it, then
		// restores the previous notifier so registrations elsewhere are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, when no content view is held.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_deposit_card, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		// Clearing mRecyclerView as well keeps the destroyed view from being held; onViewChanged
		// sets it again when a new view is made.
		mRecyclerView = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static DepositCardFragment_.DepositCardFragmentBuilder builder() {
		return new DepositCardFragment_.DepositCardFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView);
		// initData needs mRecyclerView, so it runs only after the lookup, and it runs again each
		// time the view is recreated.
		initData();
	}

	public static class DepositCardFragmentBuilder extends FragmentBuilder {

		@Override
		public DepositCardFragment build() {
			DepositCardFragment_ fragment_ = new DepositCardFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
