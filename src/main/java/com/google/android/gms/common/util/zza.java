package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

@Deprecated
public final class zza<E> extends AbstractSet<E> {
    private final ArrayMap<E, E> zzaJC;

    public zza() {
        this.zzaJC = new ArrayMap();
    }

    public zza(int initialCapacity) {
        this.zzaJC = new ArrayMap(initialCapacity);
    }

    public final boolean add(E e) {
        // Existing elements are kept as they are and the call returns false.
        if (this.zzaJC.containsKey(e)) {
            return false;
        }
        this.zzaJC.put(e, e);
        return true;
    }

    public final boolean addAll(Collection<? extends E> collection) {
        // Merges the backing maps directly for another instance; true only if the size grew.
        if (collection instanceof zza) {
            zza other = (zza) collection;
            int size = size();
            this.zzaJC.putAll((SimpleArrayMap) other.zzaJC);
            return size() > size;
        } else {
            return super.addAll(collection);
        }
    }

    public final void clear() {
        this.zzaJC.clear();
    }

    public final boolean contains(Object object) {
        return this.zzaJC.containsKey(object);
    }

    public final Iterator<E> iterator() {
        return this.zzaJC.keySet().iterator();
    }

    public final boolean remove(Object object) {
        if (!this.zzaJC.containsKey(object)) {
            return false;
        }
        this.zzaJC.remove(object);
        return true;
    }

    public final int size() {
        return this.zzaJC.size();
    }
}
