/*
 * Stand-in for the support library's array map under its shrunk name android.support.v4.c.a,
 * which no registry serves: a java.util.HashMap with the members that
 * com.google.android.gms.common.util.zza and zzf call.
 */
package android.support.v4.c;

import java.util.HashMap;

public class a<K, V> extends HashMap<K, V> {

    public a() {
    }

    public a(int capacity) {
        super(capacity);
    }

    /** Puts all entries of the other map. */
    public void a(a<? extends K, ? extends V> other) {
        putAll(other);
    }
}
