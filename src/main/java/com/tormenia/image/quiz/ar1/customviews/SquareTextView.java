/*
 * Measures as a square. After TextView's own measure, it reports the smaller of width and height,
 * and it keeps the smallest such value across passes, so the side never grows once set.
 */
package com.tormenia.image.quiz.ar1.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView{

    /**
     * Integer.MAX_VALUE guarantees the first measured minimum replaces it.
     */
    private int squareSide = Integer.MAX_VALUE;

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sideLength = Math.min(getMeasuredWidth(), getMeasuredHeight());

        // Example: 120 by 80 sets 80, and a later 150 by 150 still reports 80 by 80.
        if (sideLength < squareSide) {
            squareSide = sideLength;
        }
        setMeasuredDimension(squareSide, squareSide);
    }
}
