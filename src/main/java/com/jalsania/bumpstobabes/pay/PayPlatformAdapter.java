/*
 * Lists payment platforms under a header row showing a payment-failed tip for payName. Position 0
 * is always the header, so platform i sits at position i+1 and the count is list size plus one, or
 * 1 for a null list. Selection lives in selectedPlatform and each platform's selected flag;
 * PayPlatformClickListener updates both and saves the choice under key_payment, which
 * getSelectedPlatform reads back.
 */
package com.jalsania.bumpstobabes.pay;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.PayPlatform;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.List;

public class PayPlatformAdapter extends RecyclerView.Adapter
{

	List<PayPlatform> platforms;
	PayPlatform selectedPlatform;
	String payName;

	public PayPlatformAdapter(List<PayPlatform> platforms, String payName)
	{
		this.platforms = platforms;
		this.payName = payName;
	}

	/**
	 * Lazily picks a platform on first call: parses the saved key_payment JSON and takes the list
	 * entry with the same id, marking it selected. If nothing is saved, parsing gives null or no
	 * id matches, the first entry is used without touching its flag. Returns null while the list
	 * is null or empty.
	 */
	public PayPlatform getSelectedPlatform()
	{
		if (selectedPlatform == null)
		{
			if (platforms != null  && platforms.size() > 0)
			{
				String json = UserPreferences.getInstance().getString("key_payment" ,"");
				if (!TextUtils.isEmpty(json))
				{
					PayPlatform payment = JSON.parseObject(json,PayPlatform.class);
					if (payment == null)
					{
						selectedPlatform = platforms.get(0);
					} else {
						out:for (PayPlatform platform:platforms)
						{
							if (platform.id.equals(payment.id)) {
								selectedPlatform = platform;
								selectedPlatform.selected = true;
								break out;
							}
						}
					}

				}
				if (null == selectedPlatform) {
					selectedPlatform = platforms.get(0);
				}
			}
		}
		return selectedPlatform;
	}

	public void setSelectedPlatform(PayPlatform selectedPlatform)
	{
		this.selectedPlatform = selectedPlatform;
	}

	public void setPayName(String payName)
	{
		this.payName = payName;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		// View type 0 from getItemViewType is the failure header; every other type inflates a
		// platform row.
		switch (i)
		{
			case 0:
				return new PayFailHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay_fail_header, viewGroup, false));

			default:
				return new PayPlatformViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay_platform, viewGroup, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
	{
		// Platform rows are offset by the header: position 3 binds platforms.get(2).
		if (viewHolder instanceof PayPlatformViewHolder)
		{
			((PayPlatformViewHolder)viewHolder).bind(platforms.get(i - 1));
		}
		else if (viewHolder instanceof PayFailHeaderViewHolder)
		{
			((PayFailHeaderViewHolder)viewHolder).bindTip();
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getItemCount()
	{
		return platforms == null ? 1 : platforms.size() + 1;
	}

	class PayPlatformViewHolder extends RecyclerView.ViewHolder
	{

		TextView checkbox;
		TextView nameView;
		BumpsImageView iconView;
		PayPlatform platform;

		public PayPlatformViewHolder(View itemView)
		{
			super(itemView);
			checkbox = (TextView) itemView.findViewById(R.id.mTextViewCheckbox);
			nameView = (TextView) itemView.findViewById(R.id.mTextViewPayPlatformName);
			iconView = (BumpsImageView) itemView.findViewById(R.id.mImageViewIcon);
			// One listener per holder; it reads holder.platform at click time, so it follows
			// whatever bind last set.
			itemView.setOnClickListener(new PayPlatformClickListener(this,PayPlatformAdapter.this));
		}

		public void bind(PayPlatform platform)
		{
			this.platform = platform;
			checkbox.setSelected(platform.selected);
			nameView.setText(platform.title);
			BumpsImageLoader.displayImageWithoutPlaceholder(platform.logoUrl, iconView);
		}
	}

	class PayFailHeaderViewHolder extends RecyclerView.ViewHolder
	{

		TextView tipView;

		public PayFailHeaderViewHolder(View view)
		{
			super(view);
			tipView = ((TextView)view.findViewById(R.id.mTextViewPayFailTip));
		}

		/**
		 * Builds payName, then the word for payment unless payName has three or more characters
		 * and already ends with it, then the word for failed; a two-character name always gets the
		 * payment word added.
		 */
		public void bindTip()
		{
			StringBuilder tipString = new StringBuilder();
			tipString.append(payName);
			int length = payName.length();
			if (length < 3 || !"支付".equals(payName.substring(length - 2, length)))
			{
				tipString.append("支付");
			}
			tipString.append("失败");
			tipView.setText(tipString.toString());
		}
	}
}
