/*
 * Runnable that hands one LogItem to each non-null listener registered on a LogHandler. It holds
 * the lock on that handler's listeners collection for the whole loop.
 */
package com.jalsania.logger.logcat;

class LogItemNotifier implements Runnable
{
	final LogHandler logger;
	final LogItem logItem;
	
	LogItemNotifier(LogHandler logger, LogItem logItem)
	{
		super();
		this.logger = logger;
		this.logItem = logItem;
	}
	
	@Override
	public void run()
	{
		synchronized(logger.listeners)
		{
			for(LogReader.LogListener listener : logger.listeners)
			{
				if(listener != null)
				{
					listener.onLogItemRead(logItem);
				}
			}
		}
	}
}
