/*
 * Looks up a named int field on a class by reflection, such as a constant on a resource class. It
 * returns null when no field has that name or the value cannot be read.
 */
package com.dalriren.util;

import java.lang.reflect.Field;

public class ConstantResolver {

	//STATIC FIELDS
	//==========================
	private static ConstantResolver instance;
	
	//CONSTRUCTORS
	//==========================
	private ConstantResolver() { }
	
	/**
	 * Get singleton instance of ConstantResolver class.
	 * @return instance of ConstantResolver.
	 */
	public static ConstantResolver getInstance() {
		// Created lazily on the first call.
		if(instance == null) {
			instance = new ConstantResolver();
		}
		return instance;
	}
	
	//PUBLIC METHODS
	//==========================
	public Integer getConstantValue(Class resourceClass, String constantName) {
		Integer value = null;
		Field[] classFields = resourceClass.getDeclaredFields();
		try {
			for (Field field : classFields) {
				String fieldName = field.getName();
				if(fieldName.equals(constantName)) {
					// A null target reads a static field; a non-int field throws
					// IllegalArgumentException, which is caught and leaves the result null.
					value = field.getInt(null);
					break;
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return value;
	}
}
