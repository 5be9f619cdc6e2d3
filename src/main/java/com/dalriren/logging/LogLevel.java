package com.dalriren.logging;

/**
 * This enumeration introduces different levels of logging data.
 *
 */
public enum LogLevel {

	/** 
	 * ERROR log level.
	 * Used for information about problems that may lead to failure.
	 */
	ERROR,
	
	/**
	 * WARNING log level.
	 * Used for additional information about problems that are not critical.
	 */
	WARNING,
	
	/**
	 * INFO log level. 
	 * Used for information about processed operations.
	 */
	INFO,
	
	/**
	 * DEBUG log level. 
	 * Used for debugging information for the developer.
	 */
	DEBUG
}
