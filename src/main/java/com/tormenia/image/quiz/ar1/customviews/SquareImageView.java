/*
 * After the base ImageView measure runs, reports a square whose side is the smallest
 * width-or-height minimum seen over all measure passes. Drawing is left to ImageView.
 */
package com.tormenia.image.quiz.ar1.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    /**
     * The large start value ensures the first pass's minimum is taken.
     */
    private int measuredSide = 1000000000;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // the side only ever shrinks to the smallest measured dimension
        int sideLength = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Example: passes of 200 by 250 and then 400 by 400 report 200 by 200 both times.
        if (measuredSide > sideLength) {
            measuredSide = sideLength;
        }

        setMeasuredDimension(measuredSide, measuredSide);
    }
}
