/*
 * RecyclerView adapter that shows network log entries, one row per NetLogEntity, from a list it
 * stores as given. Each row inflates log_item_net, and its holder fills a title and a content text
 * from the entity's formatting methods. Tapping a row toggles its content view through
 * EntryClickListener, which reads the holder's package-visible contentView.
 */
package com.jalsania.logger.net;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.logger.R;
import com.jalsania.logger.base.BaseViewHolder;
import com.jalsania.logger.entity.NetLogEntity;

import java.util.List;

/**
 * 网络请求日志列表适配器
 */
public class NetLogAdapter extends RecyclerView.Adapter
{
	/**
	 * The same list object the activity fills; changes appear only after notifyDataSetChanged.
	 */
	List<NetLogEntity> items;
	
	public NetLogAdapter(List<NetLogEntity> items)
	{
		super();
		this.items = items;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}
	
	public NetLogViewHolder createHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item_net, parent, false);
		return new NetLogViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder always builds its holders through
		// createHolder, which returns NetLogViewHolder.
		bindHolder((NetLogViewHolder) holder, position);
	}
	
	public void bindHolder(NetLogViewHolder holder, int position)
	{
		holder.bind(items.get(position));
	}
	
	@Override
	public int getItemCount()
	{
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}
	
	public class NetLogViewHolder extends BaseViewHolder
	{
		private NetLogEntity entity;
		
		private TextView titleView;
		TextView contentView;
		
		public NetLogViewHolder(View itemView)
		{
			super(itemView);
			
			titleView = (TextView) findView(R.id.mTitleView);
			contentView = (TextView) findView(R.id.mContentView);
			
			// The listener keeps a reference to this holder, so each click toggles this row's own
			// content view.
			itemView.setOnClickListener(new EntryClickListener(this));
		}
		
		public void bind(NetLogEntity entity)
		{
			this.entity = entity;
			
			titleView.setText(entity.formatTitle());
			contentView.setText(entity.formatContent());
		}
	}
}
