package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds unmodifiable sets and maps with backing chosen by expected size.
 */
public final class zzf {

    public static <T> Set<T> zza(T t, T t2, T t3) {
        // Duplicate arguments collapse, so the set can hold fewer than three elements.
        Set set = zzf(3, false);
        set.add(t);
        set.add(t2);
        set.add(t3);
        return Collections.unmodifiableSet(set);
    }

    public static <K, V> Map<K, V> zza(K k, V v, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5, K k6, V v6) {
        Map map = zzg(6, false);
        // A repeated key keeps the last value put for it.
        map.put(k, v);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
        map.put(k5, v5);
        map.put(k6, v6);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> zza(K k, V v, K k2, V v2) {
        Map map = zzg(2, false);
        map.put(k, v);
        map.put(k2, v2);
        return Collections.unmodifiableMap(map);
    }

    public static <T> Set<T> zzb(T... tArr) {
        Set set;
        // Sizes 0 and 1 use the shared empty and singleton collections; others are copied into a
        // new backing set.
        switch (tArr.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(tArr[0]);
            case 2: {
                T t = tArr[0];
                T t2 = tArr[1];
                set = zzf(2, false);
                set.add(t);
                set.add(t2);
                return Collections.unmodifiableSet(set);
            }
            case 3:
                return zza(tArr[0], tArr[1], tArr[2]);
            case 4: {
                T t = tArr[0];
                T t2 = tArr[1];
                T t3 = tArr[2];
                T t4 = tArr[3];
                set = zzf(4, false);
                set.add(t);
                set.add(t2);
                set.add(t3);
                set.add(t4);
                return Collections.unmodifiableSet(set);
            }
            default:
                set = zzf(tArr.length, false);
                Collections.addAll(set, tArr);
                return Collections.unmodifiableSet(set);
        }
    }

    private static <T> Set<T> zzf(int i, boolean z) {
        // Up to 256 elements use the map-backed set; above that a HashSet with load factor 1.0 is
        // presized to the count.
        return i <= 256 ? new zza(i) : new HashSet(i, 1.0f);
    }

    private static <K, V> Map<K, V> zzg(int i, boolean z) {
        // Same size rule as the set builder; the boolean flag is not used.
        return i <= 256 ? new ArrayMap(i) : new HashMap(i, 1.0f);
    }
}
