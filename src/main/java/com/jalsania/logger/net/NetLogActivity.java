/*
 * Screen that lists captured network log entries and filters them as the user types. reqData
 * copies results from the NetLogManager singleton into mList, which the adapter holds by
 * reference, and then notifies the adapter. The activity registers as a manager listener in
 * onCreate and unregisters in onDestroy, so each add or clear in the manager runs reqData again.
 * Swipe-to-refresh, edits to the filter text and the options menu's clean item all lead back to
 * the same reload path.
 */
package com.jalsania.logger.net;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.jalsania.logger.R;
import com.jalsania.logger.base.BaseLogActivity;
import com.jalsania.logger.entity.NetLogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络日志显示页面
 */
public class NetLogActivity extends BaseLogActivity implements NetLogManager.NetLogListener
{
	/**
	 * Shared with mNetAdapter; reqData changes this list in place rather than replacing it, so the
	 * adapter sees the new rows.
	 */
	List<NetLogEntity> mList;
	NetLogAdapter mNetAdapter;
	SwipeRefreshLayout mSwipeRefresh;
	RecyclerView mRecyclerView;
	EditText mFilterEditView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_activity_net);
		setTitle(R.string.title_log_net);
		
		mSwipeRefresh = (SwipeRefreshLayout) id(R.id.mSwipeRefresh);
		mRecyclerView = (RecyclerView) id(R.id.mRecyclerView);
		mFilterEditView = (EditText) id(R.id.mFilterEditView);
		
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);
		
		mList = new ArrayList<NetLogEntity>();
		mNetAdapter = new NetLogAdapter(mList);
		mRecyclerView.setAdapter(mNetAdapter);
		setListeners();
		
		// The first load runs only after the views and adapter exist, because reqData reads the
		// filter text and notifies the adapter.
		reqData();
	}
	
	@Override
	protected void onDestroy()
	{
		NetLogManager.getInstance().removeListener(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_net, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Matches the item by its title text rather than its id; clear then notifies listeners,
		// including this activity, which reloads the list.
		if(item.getTitle().equals(getString(R.string.clean)))
		{
			NetLogManager.getInstance().clear();
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void setListeners()
	{
		NetLogManager.getInstance().addListener(this);
		mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				reqData();
			}
		});
		mFilterEditView.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				reqData();
			}
		});
	}
	
	final void reqData()
	{
		// Empty filter text returns the manager's whole list; any other text is used as a
		// case-insensitive pattern.
		List<NetLogEntity> list = NetLogManager.getInstance().filter(mFilterEditView.getText().toString());
		if(list != null)
		{
			mList.clear();
			mList.addAll(list);
			mNetAdapter.notifyDataSetChanged();
		}
		// Stops the refresh spinner whether or not the rows changed.
		mSwipeRefresh.setRefreshing(false);
	}
	
	@Override
	public void notifyChange()
	{
		reqData();
	}
}
