/*
 * Holds one picture's category key, category title, picture name and answer as fixed values, plus
 * a mutable solved flag.
 */
package com.tormenia.image.quiz.ar1.data;

/**
 * One picture of the quiz: its category, its name, the answer to spell and whether it is solved.
 */
public class QuizItem {
    private final String category;
    private final String categoryTitle;
    private final String pictureName;
    private final String answer;
    /**
     * Starts false and changes only through setSolved; nothing in this class stores it.
     */
    private boolean solved;

    public QuizItem(String category, String categoryTitle, String pictureName, String answer) {
        this.category = category;
        this.categoryTitle = categoryTitle;
        this.pictureName = pictureName;
        this.answer = answer;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getPictureName() {
        return pictureName;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isSolved() {
        return solved;
    }

    public void setSolved(boolean solved) {
        this.solved = solved;
    }
}
