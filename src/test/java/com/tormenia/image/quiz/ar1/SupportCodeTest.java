/*
 * Checks support and utility code bundled with the app. AllCapsTransformationMethod must
 * upper-case in the locale of the context it was built with. MapBackedSet must report whether an
 * add changed it. The CollectionUtils builders must drop duplicate elements or keys and return
 * collections that refuse changes.
 */
package com.tormenia.image.quiz.ar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.common.util.MapBackedSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SupportCodeTest {

    @Test
    public void upperCasesInTheLocaleCaughtAtConstruction() {
        Configuration turkish = new Configuration();
        // Turkish is used because it maps "i" to the dotted "İ" rather than "I", so the result
        // shows which locale was applied.
        turkish.setLocale(new Locale("tr"));
        android.support.v7.text.AllCapsTransformationMethod transformation = new android.support.v7.text.AllCapsTransformationMethod(
                RuntimeEnvironment.getApplication().createConfigurationContext(turkish));
        assertEquals("İ", transformation.getTransformation("i", null).toString());
        // A null source gives null back.
        assertNull(transformation.getTransformation(null, null));
    }

    @Test
    public void theMapBackedSetRefusesAnElementItHolds() {
        MapBackedSet<String> set = new MapBackedSet<String>();
        assertTrue(set.add("a"));
        // Adding an element already held returns false and leaves the set as it was.
        assertFalse(set.add("a"));
        MapBackedSet<String> other = new MapBackedSet<String>(2);
        other.add("a");
        other.add("b");
        // Returns true because "b" is new, even though "a" is already held.
        assertTrue(set.addAll(other));
        assertEquals(new HashSet<String>(Arrays.asList("a", "b")), set);
    }

    @Test
    public void buildersCollapseDuplicatesAndAreUnmodifiable() {
        assertEquals(0, CollectionUtils.setOf().size());
        assertEquals(1, CollectionUtils.setOf("a").size());
        // Three arguments with "a" repeated give a set of 2.
        assertEquals(2, CollectionUtils.setOf("a", "b", "a").size());
        Set<String> five = CollectionUtils.setOf("a", "b", "c", "d", "e");
        assertEquals(5, five.size());
        try {
            // The add must throw UnsupportedOperationException. Reaching the next line fails the
            // test.
            five.add("f");
            throw new AssertionError("modifiable");
        } catch (UnsupportedOperationException expected) {
        }
        // Six pairs with "a" given twice give 5 entries, and the later value, 3, is the one kept.
        Map<String, Integer> map = CollectionUtils.mapOf("a", 1, "b", 2, "a", 3, "c", 4, "d", 5, "e", 6);
        assertEquals(5, map.size());
        assertEquals(Integer.valueOf(3), map.get("a"));
    }
}
