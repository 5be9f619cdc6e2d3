/*
 * Re-exports a few resource ids from the app's generated R. They sit under nested classes named
 * after resource types, so library code can reach its layouts, menu, raw resource, view id and
 * drawable without importing the app's R.
 */
package com.dalriren;

import com.tormenia.image.quiz.ar1.R;

/**
 * Resource ids of the library's screens, taken from the app's generated R.
 */
public final class AppResources {

	public static final class layout {
		public static final int activity_test = R.layout.activity_test;
		public static final int activity_wait = R.layout.activity_wait;
	}

	public static final class menu {
		public static final int main = R.menu.main;
	}

	public static final class raw {
		public static final int stars = R.raw.stars;
	}

	public static final class id {
		public static final int textViewCongratulations = R.id.textViewCongratulations;
	}

	public static final class drawable {
		public static final int dim_background = R.drawable.dim_background;
	}
}
