/*
 * Exercises the shared helpers: turning intent extras into a map and back, loading images from
 * assets, looking up a constant by its field name in a class, and the tag and level the logger
 * writes with. Each helper is used through its static entry point or its getInstance singleton.
 */
package com.tormenia.image.quiz.ar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tormenia.image.quiz.ar1.util.AssetImageLoader;
import com.dalriren.logging.AppLogger;
import com.dalriren.util.ConstantResolver;
import com.dalriren.util.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void extrasToMapKeepsOnlyStringsNumbersAndBooleans() {
        // Four extras go in and only the int array is of an unsupported type, so three entries
        // remain. The long comes back as a Long, 2L.
        Intent intent = new Intent().putExtra("text", "a").putExtra("number", 2L).putExtra("flag", false)
                .putExtra("array", new int[] {1});
        Map<String, Object> extras = IntentHelper.getInstance().extrasToMap(intent);
        assertEquals(3, extras.size());
        assertEquals(2L, extras.get("number"));
        assertFalse(extras.containsKey("array"));
        // An intent with no extras gives null, not an empty map.
        assertNull(IntentHelper.getInstance().extrasToMap(new Intent()));
    }

    @Test
    public void putExtrasFromMapSkipsUnsupportedValues() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("text", "a");
        // A plain Object cannot be put on an intent, so it is skipped without an exception while
        // "text" is still copied.
        map.put("list", new Object());
        Intent intent = new Intent();
        IntentHelper.getInstance().putExtrasFromMap(intent, map);
        assertEquals("a", intent.getStringExtra("text"));
        assertFalse(intent.hasExtra("list"));
        // A null intent gives false instead of throwing.
        assertFalse(IntentHelper.getInstance().tryStartActivity(context, null));
    }

    @Test
    public void assetImagesNeedALengthHeaderAndAnExistingFile() {
        // red.dat decodes to a bitmap 64 pixels wide. An asset that exists but is not in the image
        // format (quiz.xml) gives null, as does a path with no file.
        assertEquals(64, AssetImageLoader.loadImage(context, "all_images/red.dat").getWidth());
        assertNull(AssetImageLoader.loadImage(context, "quiz.xml"));
        assertNull(AssetImageLoader.loadImage(context, "all_images/missing.dat"));
    }

    @Test
    public void constantsAreFoundByName() {
        assertEquals(Integer.valueOf(R.drawable.game_background),
                ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, "game_background"));
        // An unknown field name gives null rather than an exception.
        assertNull(ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, "unknown"));
    }

    @Test
    public void aMessageWithAPercentAndNoArgumentsIsLoggedUnchangedUnderTheCaller() {
        // The log is cleared so that the last item can only be the one written below.
        ShadowLog.clear();
        // The "%" with no arguments must reach the log verbatim. Passed through a format call, it
        // would have been altered or thrown. The tag starts with this test class's name and a dot,
        // so it is taken from the caller, not from the logger.
        AppLogger.logMessage("100% done");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        ShadowLog.LogItem item = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, item.type);
        assertEquals("100% done", item.msg);
        assertTrue(item.tag, item.tag.startsWith(LibraryHelpersTest.class.getName() + "."));
    }
}
