package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.activities.GameApplication;
import com.tormenia.image.quiz.ar1.customviews.SquareTextView;

public class SolutionLetterAdapter
  extends ArrayAdapter<Integer>
{
  private String solution;
  private Context mContext;
  private int letterSize;
  private boolean smallText;
  
  public SolutionLetterAdapter(Context paramContext, int paramInt1, int paramInt2, String paramString, boolean paramBoolean)
  {
    super(paramContext, paramInt1);
    this.solution = paramString;
    this.mContext = paramContext;
    this.letterSize = paramInt2;
    this.smallText = paramBoolean;
  }
  
  @Override
  public int getCount()
  {
    // One cell per character of the solution part.
    return this.solution.length();
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    // Styling only happens for a new view; no text is set here, so cells start empty and are
    // filled elsewhere.
    if (localView == null)
    {
      SquareTextView localSquareTextView = new SquareTextView(this.mContext);
      localView = localSquareTextView;
      localSquareTextView.setLayoutParams(new AbsListView.LayoutParams(this.letterSize, this.letterSize));
      localSquareTextView.setBackgroundResource(R.drawable.solution_letter_background);
      localSquareTextView.setGravity(17);
      localSquareTextView.setTextColor(this.mContext.getResources().getColor(R.color.solution_letter_color));
      localSquareTextView.setTypeface(GameApplication.getInstance(this.mContext).getCustomFont(), 1);
      // smallText picks the smaller text size for long parts.
      localSquareTextView.setTextSize(0, this.smallText ? (int)this.mContext.getResources().getDimension(R.dimen.small_letters_text_size) : (int)this.mContext.getResources().getDimension(R.dimen.letters_text_size));
    }
    return localView;
  }
}
