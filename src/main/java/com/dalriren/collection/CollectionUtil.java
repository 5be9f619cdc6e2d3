/*
 * Emptiness checks that treat a null map or collection the same as an empty one, so callers need
 * no separate null test.
 */
package com.dalriren.collection;

import java.util.Collection;
import java.util.Map;

/**
 * Null-tolerant emptiness checks for collections and maps.
 */
public class CollectionUtil {

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}
}
