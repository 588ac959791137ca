/*
 * Checked exception for logger failures, with an optional wrapped cause.
 */
package com.jalsania.logger.logcat;

public class LoggerException extends Exception
{
	public LoggerException(String detailMessage)
	{
		super(detailMessage);
	}
	
	public LoggerException(String detailMessage, Throwable throwable)
	{
		super(detailMessage, throwable);
	}
}
