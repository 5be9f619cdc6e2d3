/*
 * Singleton LogTarget that writes to Android logcat. A missing tag is filled with the stack frame
 * of whoever called AppLogger, and the message is formatted only when arguments are given. Each
 * LogLevel maps to the matching Log method.
 */
package com.dalriren.logging;

import android.util.Log;

public class LogcatLogger implements LogTarget {

	//STATIC FIELDS
	//=========================
	private static LogcatLogger INSTANCE = new LogcatLogger();
	
	public static LogcatLogger getInstance() {
		return INSTANCE;
	}
	
	//CONSTRUCTORS
	//=========================
	private LogcatLogger() { }
	
	
	//PUBLIC METHODS
	//=========================
	@Override
	public void log(LogLevel level, String tag, Exception e, String message, Object... params) {
		//obtain actual log data
		if(tag == null)
			tag = findCallerLocation();
		// Without arguments the message is used as is, so a literal "%" such as "100%" does not
		// make String.format throw.
		if(params != null && params.length > 0)
			message = String.format(message, params);
		
		switch (level) {
		case ERROR:
			Log.e(tag, message, e);
			break;
		case WARNING:
			Log.w(tag, message, e);
			break;
		case INFO:
			Log.i(tag, message, e);
			break;
		case DEBUG:
			Log.d(tag, message, e);
			break;
		}
	}
	
	
	//PRIVATE METHODS
	//=========================
	private String findCallerLocation() {
		// Walks the stack from the top and returns the first frame after the AppLogger frames,
		// e.g. "com.dalriren.Foo.bar(Foo.java:12)". It returns "" when AppLogger is not on the
		// stack.
		boolean passedAppLogger = false;
		String location = "";
		
		StackTraceElement[] callStack = Thread.currentThread().getStackTrace();
		if(callStack == null)
			return location;
		
		for (StackTraceElement currentElement : callStack) {
			String className = currentElement.getClassName();
			if(className.equals(AppLogger.class.getName())) {
				passedAppLogger = true;
			}
			else if(passedAppLogger) {
				location = currentElement.toString();
				break;
			}
		}
		
		return location;
	}

}
