/*
 * Shows an answer as one or two rows of letter boxes, split at its first underscore. Each row is a
 * GridView sized from the parent's width and filled by a SolutionLetterAdapter. This class also
 * listens for taps on the boxes. A tap on a filled box hands its letter to the GameActivity and
 * empties the box.
 */
package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
import android.view.Gravity;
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
  
  public AnswerPartsAdapter(Context context, int resource, String answer)
  {
    super(context, resource);
    this.mContext = context;
    this.answer = answer;
  }
  
  // an answer containing "_" is shown as two rows
  @Override
  public int getCount()
  {
    return this.answer.contains("_") ? 2 : 1;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    String part;
    if (position == 0) {
      if (this.answer.contains("_"))
      {
        int underscore = this.answer.indexOf("_");
        part = this.answer.substring(0, underscore);
      }
      else
      {
        part = this.answer;
      }
    } else {
      // Position 1 takes everything after the first underscore, so any later underscores stay in
      // the second row.
      part = this.answer.substring(1 + this.answer.indexOf("_"));
    }
    int letterCount = part.length();
    GridView partGrid = new GridView(this.mContext);
    partGrid.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
    partGrid.setGravity(Gravity.CENTER_HORIZONTAL);
    int rowWidth = parent.getWidth();
    int spacing = (int)this.mContext.getResources().getDimension(R.dimen.grid_view_letters_spacing);
    // Cells are sized as if the row held at least eight letters, so short parts keep the same box
    // size and are centered by padding. For example, width 800, spacing 8 and five letters give
    // cellWidth (800-56)/8 = 93 and sidePadding (800-(465+32))/2 = 151.
    int columns = Math.max(8, letterCount);
    int cellWidth = (rowWidth - spacing * (columns - 1)) / columns;
    int sidePadding = (rowWidth - (cellWidth * letterCount + spacing * (letterCount - 1))) / 2;
    partGrid.setPadding(sidePadding, 0, sidePadding, 0);
    partGrid.setNumColumns(letterCount);
    partGrid.setColumnWidth(cellWidth);
    partGrid.setStretchMode(GridView.NO_STRETCH);
    // The last argument picks the smaller text size for parts longer than eight letters.
    partGrid.setAdapter(new SolutionLetterAdapter(this.mContext, android.R.layout.simple_list_item_1, cellWidth, part, letterCount > 8));
    partGrid.setOnItemClickListener(this);
    partGrid.setSelector(R.drawable.transparent_selector);
    partGrid.setHorizontalSpacing(spacing);
    return partGrid;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    GameApplication.getInstance(this.mContext).countLetterClick();
    new SoundPlayer(this.mContext, false, SoundPlayer.releaseOnCompletion, R.raw.letter_back_click).play();
    TextView letterBox = (TextView)view;
    String letter = (String)letterBox.getText();
    // The sound and the click count run before this check, so they also happen when an empty box
    // is tapped.
    if (letter.length() != 0)
    {
      ((GameActivity)this.mContext).placeLetterInGrid(letter.charAt(0));
      // The box is cleared after its letter is handed to the GameActivity, and the cast requires
      // that activity to be this adapter's context.
      letterBox.setText("");
    }
  }
}
