package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.activities.GameApplication;
import com.tormenia.image.quiz.ar1.customviews.SquareTextView;
import com.tormenia.image.quiz.ar1.util.ScreenMetrics;

public class LetterGridAdapter
  extends ArrayAdapter<Integer>
{
  private String letters;
  private Context mContext;
  private int letterSize;
  
  public LetterGridAdapter(Context paramContext, int paramInt, GridView paramGridView, String paramString)
  {
    super(paramContext, paramInt);
    this.letters = paramString;
    this.mContext = paramContext;
    // Usable row width is the screen width minus the activity padding on both sides.
    int i = (int)ScreenMetrics.getInstance(this.mContext).getScreenWidth() - (int)this.mContext.getResources().getDimension(R.dimen.padding_linear_game_activity) * 2;
    int j = (int)this.mContext.getResources().getDimension(R.dimen.grid_view_letters_spacing);
    // seven letters per row, with six gaps between them
    int k = (i - 6 * j) / 7;
    // On xlarge screens each cell is shrunk to 92% of the computed size.
    if (this.mContext.getResources().getBoolean(R.bool.xlarge)) {
      k = (int)(k * 0.92D);
    }
    // Leftover width is split as equal side padding to center the row, e.g. width 700, gap 10,
    // cell 80: (700 - (560 + 60)) / 2 = 40.
    int m = (i - (7 * k + j * 6)) / 2;
    paramGridView.setPadding(m, 0, m, 0);
    paramGridView.setNumColumns(7);
    paramGridView.setHorizontalSpacing(j);
    paramGridView.setVerticalSpacing((int)this.mContext.getResources().getDimension(R.dimen.list_letters_spacing));
    this.letterSize = k;
  }
  
  @Override
  public int getCount()
  {
    // Always fourteen cells (two rows of seven), so the letters string must hold at least fourteen
    // characters or charAt throws.
    return 14;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Styling is set only when a new view is built; the letter is set for every call, so a
    // recycled view shows the letter of the position it is asked for.
    if (paramView == null)
    {
      SquareTextView localSquareTextView = new SquareTextView(this.mContext);
      paramView = localSquareTextView;
      localSquareTextView.setLayoutParams(new AbsListView.LayoutParams(this.letterSize, this.letterSize));
      localSquareTextView.setBackgroundResource(R.drawable.letters_background);
      localSquareTextView.setGravity(17);
      localSquareTextView.setTextColor(this.mContext.getResources().getColor(R.color.letter_color));
      localSquareTextView.setTypeface(GameApplication.getInstance(this.mContext).getCustomFont(), 1);
      localSquareTextView.setTextSize(0, (int)this.mContext.getResources().getDimension(R.dimen.letters_text_size));
    }
    ((SquareTextView)paramView).setText("" + this.letters.charAt(paramInt));
    return paramView;
  }
}
