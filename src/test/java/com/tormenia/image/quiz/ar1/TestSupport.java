package com.tormenia.image.quiz.ar1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.tormenia.image.quiz.ar1.activities.GameApplication;
import com.tormenia.image.quiz.ar1.data.AdManager;
import com.tormenia.image.quiz.ar1.data.QuizRepository;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the tests. */
public final class TestSupport {

    /** The app keeps its state in singletons, which outlive a test inside Robolectric's sandbox. */
    public static void resetSingletons() {
        // Fields are named as strings, so renaming one fails only when a test runs.
        ReflectionHelpers.setStaticField(GameApplication.class, "instance", null);
        ReflectionHelpers.setStaticField(GameApplication.class, "backgroundDrawable", null);
        ReflectionHelpers.setStaticField(QuizRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
    }

    /** Clicks the view of the given id in the latest dialog and runs what it posted. */
    public static Dialog clickInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog shown, or no such id, gives NullPointerException.
        dialog.findViewById(id).performClick();
        // Without this, work the click posted stays queued when the test checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
