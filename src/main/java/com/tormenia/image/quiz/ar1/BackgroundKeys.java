package com.tormenia.image.quiz.ar1;

/**
 * Drawable ids looked up by name through ConstantResolver when the app uses resource images.
 */
public class BackgroundKeys {

    public static class Background {
        /**
         * The field name is the lookup key, so renaming it breaks the lookup by name.
         */
        public static int game_background = R.drawable.game_background;
    }
}
