/*
 * Implements a Set by storing each element as both key and value of an ArrayMap, so membership,
 * insertion and removal all go through the map's key lookup. AbstractSet supplies the remaining
 * Set operations on top of iterator, size, add and contains.
 */
package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

@Deprecated
public final class MapBackedSet<E> extends AbstractSet<E> {
    private final ArrayMap<E, E> map;

    public MapBackedSet() {
        this.map = new ArrayMap();
    }

    public MapBackedSet(int initialCapacity) {
        this.map = new ArrayMap(initialCapacity);
    }

    /**
     * The containsKey check comes first so that an element already present returns false, as the
     * Set contract requires.
     */
    public final boolean add(E e) {
        if (this.map.containsKey(e)) {
            return false;
        }
        this.map.put(e, e);
        return true;
    }

    /**
     * When both sides are MapBackedSets, the other's map is merged in one putAll. Growth in size
     * tells whether anything was new: size 3 becoming 5 returns true.
     */
    public final boolean addAll(Collection<? extends E> collection) {
        if (collection instanceof MapBackedSet) {
            MapBackedSet other = (MapBackedSet) collection;
            int size = size();
            this.map.putAll((SimpleArrayMap) other.map);
            return size() > size;
        } else {
            return super.addAll(collection);
        }
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object object) {
        return this.map.containsKey(object);
    }

    public final Iterator<E> iterator() {
        return this.map.keySet().iterator();
    }

    /**
     * Checking first lets the result report whether the element was present, since the map's
     * remove returns the stored value, which is itself null for a null element.
     */
    public final boolean remove(Object object) {
        if (!this.map.containsKey(object)) {
            return false;
        }
        this.map.remove(object);
        return true;
    }

    public final int size() {
        return this.map.size();
    }
}
