package com.tormenia.image.quiz.ar1.data;

/**
 * The 35 letters that fill the letter pool: the 28 letters of the alphabet and the hamza forms.
 */
public class ArabicLetters {
    private static final String LETTERS = "ابتثجحخدذرزسشصضطظعغفقكلمنهويءأإآؤئة";

    private static ArabicLetters instance;

    public static ArabicLetters getInstance() {
        if (instance == null) {
            instance = new ArabicLetters();
        }
        return instance;
    }

    public String getLetter(int index) {
        // The index must be from 0 to the pool length minus 1, or substring throws
        // StringIndexOutOfBoundsException.
        return LETTERS.substring(index, index + 1);
    }
}
