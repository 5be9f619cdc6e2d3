package com.dalriren.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalriren.collection.CollectionUtil;
import com.dalriren.logging.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class is used to perform common tasks related to Intent.
 *
 */
public class IntentHelper {

	//STATIC FIELDS
	//==========================
	private static IntentHelper instance;
	
	//CONSTRUCTORS
	//==========================
	private IntentHelper() { }
	
	/**
	 * Get singleton instance of IntentHelper class.
	 * @return instance of IntentHelper.
	 */
	public static IntentHelper getInstance() {
		// Lazy creation without locking, so concurrent first calls from two threads could each
		// build an instance.
		if(instance == null) {
			instance = new IntentHelper();
		}
		return instance;
	}
	
	//PUBLIC METHODS
	//==========================
	
	/**
	 * Tries to start new activity. If it cannot start activity returns false.
	 * @param context - context
	 * @param intent - intent used to start new activity
	 * @return true if the activity was started, false otherwise.
	 */
	public boolean tryStartActivity(Context context, Intent intent) {
		if(context == null || intent == null)
			return false;
		boolean activityStarted = false;
		// Any failure to start, such as no matching activity, is swallowed and reported only
		// through the false return.
		try {
			context.startActivity(intent);
			activityStarted = true;
		}
		catch (Exception e) {
		}
		return activityStarted;
	}
	
	/**
	 * Copies the String, Number and Boolean extras of the intent into a map.
	 * @param intent - Intent to read extras from.
	 * @return map of extras, or null if the intent has no extras.
	 */
	public Map<String, Object> extrasToMap(Intent intent) {
		// Stays null both for a null intent and for an intent whose bundle is missing or empty, so
		// callers must check for null.
		Map<String, Object> extras = null;
		
		if(intent != null)
		{
		    Bundle extrasBundle = intent.getExtras();
		    if (extrasBundle != null)
		    {
		    	Set<String> keys = extrasBundle.keySet();
		    	if(!CollectionUtil.isEmpty(keys))
		    	{
		    		extras = new HashMap<String, Object>();
		    		// Iterating a copied array keeps the loop independent of the live key set.
		    		for (Object key : keys.toArray()) {
						if(!(key instanceof String))
						{
							AppLogger.logMessage("the key in intent is not String!");
						}
						else
						{
							String stringKey = (String)key;
							Object value = extrasBundle.get(stringKey);
							// Values of any other type, including null, Parcelable or arrays, are
							// dropped after logging, so the map can be smaller than the bundle.
							if(!(value instanceof String) && !(value instanceof Number) && !(value instanceof Boolean))
							{
								AppLogger.logMessage("There is an entry in extra data with value neither String nor Number not Boolean type!");
							} else {
								extras.put(stringKey, value);
							}
						}
					}
		    	}
		    }
		}
		return extras;
	}
	
	/**
	 * Puts values from Map to extra data part of given intent.
	 * @param intent - Intent which should contain data from given map.
	 * @param map - Map with data for intent.
	 */
	public void putExtrasFromMap(Intent intent, Map<String, Object> map) {
		// A null or empty map, or a null intent, leaves the intent untouched.
		if(CollectionUtil.isEmpty(map) || intent == null)
			return;
		
		for (Map.Entry<String, Object> dataEntry : map.entrySet()) {
			String key = dataEntry.getKey();
			Object value = dataEntry.getValue();
			// Only Number, String and Boolean are copied, mirroring extrasToMap, so a round trip
			// keeps exactly those entries.
			if(value instanceof Number)
				intent.putExtra(key, (Number)value);
			else if(value instanceof String)
				intent.putExtra(key, (String)value);
			else if(value instanceof Boolean)
				intent.putExtra(key, (Boolean)value);
			else
				AppLogger.logMessage("Extra data value type not supported for key %s and value %s.", key, value);
		}
	}
}
