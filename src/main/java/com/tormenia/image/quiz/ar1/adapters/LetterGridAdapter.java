/*
 * Supplies a grid of fourteen letter boxes, seven columns by two rows, one styled square box per
 * character of the given string. The constructor works out the cell size from the screen width. It
 * then writes padding, column count and spacing directly into the GridView it is handed, so that
 * grid's layout is changed as a side effect of building the adapter.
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
  
  public LetterGridAdapter(Context context, int resource, GridView letterGrid, String letters)
  {
    super(context, resource);
    this.letters = letters;
    this.mContext = context;
    // The row width is the screen width minus the activity padding on both sides.
    int rowWidth = (int)ScreenMetrics.getInstance(this.mContext).getScreenWidth() - (int)this.mContext.getResources().getDimension(R.dimen.padding_linear_game_activity) * 2;
    int spacing = (int)this.mContext.getResources().getDimension(R.dimen.grid_view_letters_spacing);
    // seven letters per row, with six gaps between them
    int cellSize = (rowWidth - 6 * spacing) / 7;
    if (this.mContext.getResources().getBoolean(R.bool.xlarge)) {
      // On xlarge screens the cells shrink to 92%, and the side padding below absorbs the freed
      // width.
      cellSize = (int)(cellSize * 0.92D);
    }
    // For example, rowWidth 1032 and spacing 8 give cellSize (1032-48)/7 = 140 and sidePadding
    // (1032-(980+48))/2 = 2. On xlarge, cellSize becomes 128 and sidePadding 44.
    int sidePadding = (rowWidth - (7 * cellSize + spacing * 6)) / 2;
    letterGrid.setPadding(sidePadding, 0, sidePadding, 0);
    letterGrid.setNumColumns(7);
    letterGrid.setHorizontalSpacing(spacing);
    letterGrid.setVerticalSpacing((int)this.mContext.getResources().getDimension(R.dimen.list_letters_spacing));
    this.letterSize = cellSize;
  }
  
  @Override
  public int getCount()
  {
    // Fixed at 14, so letters must hold at least 14 characters or charAt throws, and any
    // characters past the fourteenth are never shown.
    return 14;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Styling is set only when a new view is built; the letter is set for every call, so a
    // recycled view shows the letter of the position it is asked for.
    if (convertView == null)
    {
      SquareTextView letterBox = new SquareTextView(this.mContext);
      convertView = letterBox;
      letterBox.setLayoutParams(new AbsListView.LayoutParams(this.letterSize, this.letterSize));
      letterBox.setBackgroundResource(R.drawable.letters_background);
      letterBox.setGravity(Gravity.CENTER);
      letterBox.setTextColor(this.mContext.getResources().getColor(R.color.letter_color));
      letterBox.setTypeface(GameApplication.getInstance(this.mContext).getCustomFont(), Typeface.BOLD);
      letterBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)this.mContext.getResources().getDimension(R.dimen.letters_text_size));
    }
    ((SquareTextView)convertView).setText("" + this.letters.charAt(position));
    return convertView;
  }
}
