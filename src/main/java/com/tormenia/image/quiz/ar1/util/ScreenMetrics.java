/*
 * Answers screen size and dp-to-pixel questions from a singleton that lazily caches
 * DisplayMetrics. getInstance must run before any getter because it stores the context the getters
 * read from. The DisplayMetrics object is obtained once, from the context current at the first
 * getter call, and reused even if getInstance later receives another context.
 */
package com.tormenia.image.quiz.ar1.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenMetrics {

  private static Context appContext = null;

  private static ScreenMetrics instance = null;
  private DisplayMetrics displayMetrics;

  private ScreenMetrics() {

  }

  public static ScreenMetrics getInstance(Context context) {

    // Replaced on each call, even when the instance already exists.
    appContext = context;
    if (instance == null) {
      instance = new ScreenMetrics();
    }
    return instance;
  }

  public float getScreenWidth() {

    if (displayMetrics == null) {
      displayMetrics = appContext.getResources().getDisplayMetrics();
    }
    // Pixel count returned as a float: 1080 becomes 1080.0.
    return displayMetrics.widthPixels;
  }

  public float getScreenHeight() {

    if (displayMetrics == null) {
      displayMetrics = appContext.getResources().getDisplayMetrics();
    }
    return displayMetrics.heightPixels;
  }

  /** The given dp in whole pixels. */
  public int getDimensionOffset(int dp) {

    if (displayMetrics == null) {
      displayMetrics = appContext.getResources().getDisplayMetrics();
    }
    // Multiplies dp by the display density and truncates: 3 dp at density 1.5 gives 4.5, returned
    // as 4.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
  }
}
