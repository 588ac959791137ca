/*
 * Defines log priority levels ordered from VERBOSE to SILENT, each printed as a single-letter
 * code.
 */
package com.jalsania.logger.logcat;

/**
 * 日志打印等级
 */
public enum LogLevel
{
	VERBOSE, DEBUG, INFO, WARNING, ERROR, FATAL, SILENT;
	
	@Override
	public String toString()
	{
		// UNKNOWN is only a fallback: every constant has its own case, so toString returns a
		// one-letter code, e.g. WARNING gives W and SILENT gives S.
		String name = "UNKNOWN";
		switch(this)
		{
			case VERBOSE:
			{
				name = "V";
				break;
			}
			case DEBUG:
			{
				name = "D";
				break;
			}
			case INFO:
			{
				name = "I";
				break;
			}
			case WARNING:
			{
				name = "W";
				break;
			}
			case ERROR:
			{
				name = "E";
				break;
			}
			case FATAL:
			{
				name = "F";
				break;
			}
			case SILENT:
			{
				name = "S";
				break;
			}
		}
		return name;
	}
}
