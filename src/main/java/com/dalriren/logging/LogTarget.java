/*
 * Destination that writes a log entry at a given level.
 */
package com.dalriren.logging;

public interface LogTarget {
	public void log(LogLevel level, String tag, Exception e, String message, Object... params);
}
