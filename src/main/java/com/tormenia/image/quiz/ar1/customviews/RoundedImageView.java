/*
 * Draws the image's bitmap as a square with rounded corners and a colored border, and sizes itself
 * as a square. onDraw takes the drawable's bitmap, passes it through roundBitmap at the view's
 * width, and paints the result at the top-left corner. roundBitmap masks the bitmap with a rounded
 * rectangle and then outlines it. The border color and width are resource ids resolved on each
 * draw, and onMeasure keeps a side length that can only decrease across measure passes.
 */
package com.tormenia.image.quiz.ar1.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView{

    /**
     * Color resource id, resolved with getColor on each draw; setStrokeColorId replaces it.
     */
    private int strokeColorRes = com.tormenia.image.quiz.ar1.R.color.rounded_image_view_stroke_color;
    /**
     * Holds a dimension resource id, not pixels: roundBitmap converts it with getDimension, so
     * setStrokeWidth must also be given a resource id.
     */
    private int strokeWidth = com.tormenia.image.quiz.ar1.R.dimen.grid_view_item_stroke_size;
    /**
     * Starts far above any real size so the first measure pass always replaces it.
     */
    private int measuredSide = 1000000000;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // The drawable must be a BitmapDrawable; any other type makes this cast throw.
        Bitmap fullSizeBitmap = ((BitmapDrawable) drawable).getBitmap();

        int scaledWidth = getWidth();
        int scaledHeight = getHeight();

        // Only the width is passed because onMeasure makes the view square. A new output bitmap is
        // allocated on every draw.
        Bitmap roundBitmap =  roundBitmap(fullSizeBitmap, scaledWidth);
        canvas.drawBitmap(roundBitmap, 0f, 0f, null);
    }

    public Bitmap roundBitmap(Bitmap bitmap, int pixels) {
         {
            try {
                Bitmap scaledBitmap;

                // Scales to a pixels-by-pixels square without filtering; a bitmap already that
                // size is used as is.
                if ((bitmap.getWidth() != pixels) || (bitmap.getHeight() != pixels)) {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, pixels, pixels, false /* filter */);
                } else {
                    scaledBitmap = bitmap;
                }

                Bitmap output = Bitmap.createBitmap(scaledBitmap.getWidth(),
                        scaledBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint mPaint = new Paint();
                Rect mRectDst = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                RectF mRectRound = new RectF(0f, 0f, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                mPaint.setAntiAlias(true);
                mPaint.setFilterBitmap(true);
                mPaint.setDither(true);
                canvas.drawARGB(0, 0, 0, 0);


                // Only this fill's alpha matters: it marks the rounded area that the later SRC_IN
                // draw keeps.
                mPaint.setColor(Color.parseColor("#BAB399"));
                // getDimension returns pixels as a float, and the cast truncates: 6.75 becomes 6.
                int radius = (int) getContext().getResources().getDimension(com.tormenia.image.quiz.ar1.R.dimen.grid_view_item_corner_size);
                canvas.drawRoundRect(mRectRound, radius, radius, mPaint);

                // keep only the bitmap pixels that fall inside the rounded rect
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                // The source and destination rects are the same, so the scaled bitmap is copied
                // pixel for pixel into the mask.
                canvas.drawBitmap(scaledBitmap, mRectDst, mRectDst, mPaint);

                int strokeWidth = (int) getContext().getResources().getDimension(this.strokeWidth);

                mPaint.setColor(getContext().getResources().getColor(strokeColorRes));
                // The paint still carries SRC_IN, so the stroke only colors pixels already inside
                // the rounded shape. The half of the stroke lying outside the edge stays
                // transparent.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(strokeWidth);
                canvas.drawRoundRect(mRectRound, radius, radius, mPaint);

                bitmap = output;
            } catch (Exception e) {

            }
        }
        // If any step throws, the original bitmap is returned unscaled and unrounded.
        return bitmap;
    }

    public void setStrokeColorId(int strokeColorId) {
        strokeColorRes = strokeColorId;
        // invalidate schedules a redraw so the next onDraw uses the new color.
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {

        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // the side only ever shrinks to the smallest measured dimension
        int sideLength = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Example: a first pass of 300 by 400 sets 300, and a later pass offering 500 by 500 still
        // reports 300 by 300.
        if (measuredSide > sideLength) {
            measuredSide = sideLength;
        }

        setMeasuredDimension(measuredSide, measuredSide);
    }
}
