/*
 * Supplies square boxes for the letters of one answer part, one box per character, sized by the
 * caller, with a smaller text size when smallText is set.
 */
package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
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
  
  public SolutionLetterAdapter(Context context, int resource, int letterSize, String solution, boolean smallText)
  {
    super(context, resource);
    this.solution = solution;
    this.mContext = context;
    this.letterSize = letterSize;
    this.smallText = smallText;
  }
  
  @Override
  public int getCount()
  {
    // The solution string is used only for its length, and getView sets no text on the boxes.
    return this.solution.length();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled view is returned unchanged and keeps whatever text it already holds, while a
    // newly built box is styled and starts empty.
    View letterView = convertView;
    if (letterView == null)
    {
      SquareTextView letterBox = new SquareTextView(this.mContext);
      letterView = letterBox;
      letterBox.setLayoutParams(new AbsListView.LayoutParams(this.letterSize, this.letterSize));
      letterBox.setBackgroundResource(R.drawable.solution_letter_background);
      letterBox.setGravity(Gravity.CENTER);
      letterBox.setTextColor(this.mContext.getResources().getColor(R.color.solution_letter_color));
      letterBox.setTypeface(GameApplication.getInstance(this.mContext).getCustomFont(), Typeface.BOLD);
      // smallText is chosen by the caller, and AnswerPartsAdapter sets it for parts longer than
      // eight letters.
      letterBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.smallText ? (int)this.mContext.getResources().getDimension(R.dimen.small_letters_text_size) : (int)this.mContext.getResources().getDimension(R.dimen.letters_text_size));
    }
    return letterView;
  }
}
