package com.dalriren.logging;

/**
 * This class can be used to log messages.
 *
 */
public abstract class AppLogger {
	
	//STATIC FIELDS
	//==========================
	private static LogLevel minLevel = LogLevel.DEBUG;			//default log level set to "debug"
	/**
	 * When false, nothing is logged at any level.
	 */
	private static boolean enabled = true;						//logging enabled by default
	
		
	//STATIC METHODS
	//==========================
	private static LogTarget getLogger() {
		return LogcatLogger.getInstance();
	}
	
	/**
	 * Basic log() method. It logs the message at error level.
	 * @param message - message to log.
	 * @param arguments - arguments to build message from given template.
	 */
	public static void logMessage(String message, Object... arguments) {
		// All plain messages are logged at error level with no exception attached.
		logError(null, message, arguments);
	}
	
	public static void logException(Exception e) {
		// The exception appears only as text in the message, so no stack trace is logged.
		logMessage("Exception : %s", e);
	}
	
	/**
	 * log error 
	 * @param errorContext - exception related to the error
	 * @param message - error message
	 * @param arguments - elements to build error message from given template.
	 */
	public static void logError(Exception errorContext, String message, Object... arguments) {
		if(isLogLevelEnabled(LogLevel.ERROR)) {
			getLogger().log(LogLevel.ERROR, null, errorContext, message, arguments);
		}
	}
	
	private static boolean isLogLevelEnabled(LogLevel level) {
		// Levels are ordered ERROR to DEBUG; a level passes when it is not after minLevel, so
		// DEBUG allows everything.
		return enabled && minLevel.compareTo(level)>=0;
	}
}
