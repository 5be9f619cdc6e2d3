package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.activities.GameActivity;
import com.tormenia.image.quiz.ar1.activities.GameApplication;
import com.dalriren.util.SoundPlayer;

public class AnswerPartsAdapter
  extends ArrayAdapter<Integer>
  implements AdapterView.OnItemClickListener
{
  private Context mContext;
  private String answer;
  
  public AnswerPartsAdapter(Context paramContext, int paramInt, String paramString)
  {
    super(paramContext, paramInt);
    this.mContext = paramContext;
    this.answer = paramString;
  }
  
  // an answer containing "_" is shown as two rows
  @Override
  public int getCount()
  {
    // Only the first "_" splits the answer; any later one stays in the second part.
    return this.answer.contains("_") ? 2 : 1;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    String str;
    if (paramInt == 0) {
      if (this.answer.contains("_"))
      {
        int k = this.answer.indexOf("_");
        str = this.answer.substring(0, k);
      }
      else
      {
        str = this.answer;
      }
    } else {
      str = this.answer.substring(1 + this.answer.indexOf("_"));
    }
    int i = str.length();
    GridView localGridView = new GridView(this.mContext);
    localGridView.setLayoutParams(new AbsListView.LayoutParams(-2, -2));
    localGridView.setGravity(1);
    int j = paramViewGroup.getWidth();
    int k = (int)this.mContext.getResources().getDimension(R.dimen.grid_view_letters_spacing);
    // At least eight columns are assumed when sizing cells, so short parts keep the same cell size
    // as an eight-letter part.
    int m = Math.max(8, i);
    // Cell width, e.g. width 800, gap 8, eight letters: (800 - 56) / 8 = 93.
    int n = (j - k * (m - 1)) / m;
    // Side padding centers the part, e.g. three letters of 93 with gap 8: (800 - 295) / 2 = 252.
    int i1 = (j - (n * i + k * (i - 1))) / 2;
    localGridView.setPadding(i1, 0, i1, 0);
    localGridView.setNumColumns(i);
    localGridView.setColumnWidth(n);
    // No stretching, so columns keep the computed width and the padding stays correct.
    localGridView.setStretchMode(0);
    // Parts longer than eight letters get smaller text since their cells are narrower.
    boolean bool = i > 8;
    localGridView.setAdapter(new SolutionLetterAdapter(this.mContext, 17367043, n, str, bool));
    localGridView.setOnItemClickListener(this);
    localGridView.setSelector(R.drawable.transparent_selector);
    localGridView.setHorizontalSpacing(k);
    return localGridView;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    GameApplication.getInstance(this.mContext).countLetterClick();
    new SoundPlayer(this.mContext, false, SoundPlayer.releaseOnCompletion, R.raw.letter_back_click).play();
    // The cell text is read as a String, which relies on SquareTextView holding plain String text.
    TextView localTextView = (TextView)paramView;
    String str = (String)localTextView.getText();
    // An empty cell does nothing more; a filled one returns its letter to the letter grid and is
    // cleared.
    if (str.length() != 0)
    {
      ((GameActivity)this.mContext).placeLetterInGrid(str.charAt(0));
      localTextView.setText("");
    }
  }
}
