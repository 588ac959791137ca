/*
 * Keeps the 50 most recent network log entries in memory inside a lazily created singleton and
 * notifies registered listeners when the entries change. Adding or removing listeners, adding
 * entries and clearing do nothing unless both LoggerManager's global flag and this manager's own
 * enabled flag are on. Because enabled starts false, setEnabled(true) has to be called before any
 * of these take effect. filter returns either the live list or a new list of entries whose url,
 * response and header match a case-insensitive pattern.
 */
package com.jalsania.logger.net;

import android.text.TextUtils;

import com.jalsania.logger.LoggerManager;
import com.jalsania.logger.entity.NetLogEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 网络日志管理
 */
public class NetLogManager
{
	private List<NetLogListener> listeners;
	private List<NetLogEntity> entities;
	private boolean enabled;
	
	/**
	 * Volatile so that double-checked locking in getInstance lets other threads see a fully built
	 * instance.
	 */
	private static volatile NetLogManager instance;
	
	public static NetLogManager getInstance()
	{
		if(instance == null)
		{
			synchronized(NetLogManager.class)
			{
				if(instance == null)
				{
					instance = new NetLogManager();
				}
			}
		}
		return instance;
	}
	
	private NetLogManager()
	{
		entities = new ArrayList<NetLogEntity>();
		listeners = new ArrayList<NetLogListener>();
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public interface NetLogListener
	{
		public void notifyChange();
	}
	
	public void addListener(NetLogListener listener)
	{
		if(LoggerManager.getInstance().isEnabled())
		{
			if(enabled)
			{
				listeners.add(listener);
			}
		}
	}
	
	public void removeListener(NetLogListener listener)
	{
		if(LoggerManager.getInstance().isEnabled())
		{
			if(enabled)
			{
				listeners.remove(listener);
			}
		}
	}
	
	public void addEntity(NetLogEntity entity)
	{
		if(LoggerManager.getInstance().isEnabled())
		{
			if(enabled && entity != null)
			{
				// Evicts the oldest entry before adding: the 51st add removes index 0 and keeps
				// the size at 50.
				if(entities.size() == 50)
				{
					entities.remove(0);
				}
				
				entities.add(entity);
				notifyListeners();
			}
		}
	}
	
	public void clear()
	{
		if(LoggerManager.getInstance().isEnabled())
		{
			if(enabled)
			{
				entities.clear();
				notifyListeners();
			}
		}
	}
	
	public List<NetLogEntity> filter(String keyword)
	{
		// With a null or empty keyword, the internal list itself is returned, not a copy.
		List<NetLogEntity> returnEntities = entities;
		if(!TextUtils.isEmpty(keyword))
		{
			returnEntities = new ArrayList<NetLogEntity>();
			Pattern p;
			try
			{
				p = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
			}
			catch(PatternSyntaxException e)
			{
				// 非法正则按普通文本匹配
				p = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
			}
			for(NetLogEntity entry : entities)
			{
				// The fields are joined without separators, so a match can span the end of one
				// field and the start of the next.
				Matcher m = p.matcher(entry.url + entry.response + entry.header);
				if(m.find())
				{
					returnEntities.add(entry);
				}
			}
		}
		return returnEntities;
	}
	
	private void notifyListeners()
	{
		for(NetLogListener listener : listeners)
		{
			listener.notifyChange();
		}
	}
}
