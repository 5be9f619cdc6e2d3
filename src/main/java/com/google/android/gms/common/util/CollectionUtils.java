/*
 * Builds small unmodifiable sets and maps through fixed-arity and varargs factories. Each factory
 * fills a fresh mutable collection from newSet or newMap and wraps it with
 * Collections.unmodifiableSet or unmodifiableMap, so callers get read-only views whose mutators
 * throw UnsupportedOperationException. The backing type depends on size: up to 256 entries use
 * ArrayMap-based storage, and larger ones use hash tables.
 */
package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils {

    /**
     * Equal arguments collapse, so setOf(a, a, b) holds two elements.
     */
    public static <T> Set<T> setOf(T t, T t2, T t3) {
        Set set = newSet(3, false);
        set.add(t);
        set.add(t2);
        set.add(t3);
        return Collections.unmodifiableSet(set);
    }

    /**
     * Keys are put in argument order, so a repeated key keeps the value given last, and the result
     * can have fewer than six entries.
     */
    public static <K, V> Map<K, V> mapOf(K k, V v, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5, K k6, V v6) {
        Map map = newMap(6, false);
        map.put(k, v);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
        map.put(k5, v5);
        map.put(k6, v6);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> mapOf(K k, V v, K k2, V v2) {
        Map map = newMap(2, false);
        map.put(k, v);
        map.put(k2, v2);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Lengths 0 and 1 return the platform's empty and singleton sets, which are also immutable.
     * Length 3 reuses the three-argument overload, and every other length copies into a set sized
     * to the array.
     */
    public static <T> Set<T> setOf(T... tArr) {
        Set set;
        switch (tArr.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(tArr[0]);
            case 2: {
                T t = tArr[0];
                T t2 = tArr[1];
                set = newSet(2, false);
                set.add(t);
                set.add(t2);
                return Collections.unmodifiableSet(set);
            }
            case 3:
                return setOf(tArr[0], tArr[1], tArr[2]);
            case 4: {
                T t = tArr[0];
                T t2 = tArr[1];
                T t3 = tArr[2];
                T t4 = tArr[3];
                set = newSet(4, false);
                set.add(t);
                set.add(t2);
                set.add(t3);
                set.add(t4);
                return Collections.unmodifiableSet(set);
            }
            default:
                set = newSet(tArr.length, false);
                Collections.addAll(set, tArr);
                return Collections.unmodifiableSet(set);
        }
    }

    private static <T> Set<T> newSet(int size, boolean z) {
        // Load factor 1.0 lets a HashSet created for size elements hold all of them without
        // rehashing.
        return size <= 256 ? new MapBackedSet(size) : new HashSet(size, 1.0f);
    }

    /**
     * Uses the same 256 threshold as newSet: small maps use ArrayMap, and larger ones use a
     * HashMap with load factor 1.0.
     */
    private static <K, V> Map<K, V> newMap(int size, boolean z) {
        return size <= 256 ? new ArrayMap(size) : new HashMap(size, 1.0f);
    }
}
