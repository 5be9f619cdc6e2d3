package com.tormenia.image.quiz.ar1.data;

import android.content.Context;

import java.util.ArrayList;

/**
 * The quiz items of the process, filled from GameXmlLoader when first made.
 */
public class QuizRepository {
    private static QuizRepository instance;

    private ArrayList<QuizItem> items;

    private QuizRepository(Context context) {
        // Loaded once, with the first caller's context; contexts passed later are ignored.
        items = GameXmlLoader.getInstance(context).loadItems();
    }

    public static QuizRepository getInstance(Context context) {
        if (instance == null) {
            instance = new QuizRepository(context);
        }
        return instance;
    }

    public ArrayList<QuizItem> getItems() {
        // Returns the stored list itself, so changes made by a caller show up in every lookup.
        return items;
    }

    public void setItems(ArrayList<QuizItem> items) {
        // Replaces the list for every caller; the lookups below then search the new list.
        this.items = items;
    }

    /** Picture names of the category, in file order. */
    public ArrayList<String> getPicturesInCategory(String category) {
        ArrayList<String> pictures = new ArrayList<String>();
        for (QuizItem item : items) {
            // The match is exact and case-sensitive.
            if (item.getCategory().equals(category)) {
                pictures.add(item.getPictureName());
            }
        }
        return pictures;
    }

    /** The answer of the picture, or null for an unknown picture. */
    public String getAnswerForPicture(String pictureName) {
        for (QuizItem item : items) {
            // If two pictures share a name, the first one in the list wins.
            if (item.getPictureName().equals(pictureName)) {
                return item.getAnswer();
            }
        }
        return null;
    }

    /** The display title of the category, or null for an unknown category. */
    public String getCategoryTitle(String category) {
        for (QuizItem item : items) {
            // The title comes from the first item of the category.
            if (item.getCategory().equals(category)) {
                return item.getCategoryTitle();
            }
        }
        return null;
    }
}
