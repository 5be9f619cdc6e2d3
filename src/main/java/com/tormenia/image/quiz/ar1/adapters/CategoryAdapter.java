/*
 * Builds each row of a category list by hand: a square rounded image, a capitalized title and a
 * progress label, laid out by weights in a horizontal strip. Titles are looked up once from
 * QuizRepository. Names and labels come from the caller's lists, matched by position. Each image
 * comes either from an asset file or from a resource constant, depending on the application
 * setting.
 */
package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenia.image.quiz.ar1.BackgroundKeys;
import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.activities.GameApplication;
import com.tormenia.image.quiz.ar1.customviews.RoundedImageView;
import com.tormenia.image.quiz.ar1.data.QuizRepository;
import com.tormenia.image.quiz.ar1.util.AssetImageLoader;
import com.dalriren.util.ConstantResolver;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryAdapter
  extends ArrayAdapter<Integer>
{
  private Context mContext;
  private ArrayList<String> categoryNames;
  private ArrayList<String> categoryLabels;
  private ArrayList<String> categoryTitles;
  
  public CategoryAdapter(Context context, int resource, ArrayList<String> categoryNames, ArrayList<String> categoryLabels)
  {
    super(context, resource);
    this.mContext = context;
    this.categoryNames = categoryNames;
    this.categoryLabels = categoryLabels;
    // Titles are fetched once here, so getView does no repository lookups, and a title changed
    // after construction is not shown.
    this.categoryTitles = new ArrayList<>();
    for (int i = 0; i < this.categoryNames.size(); i++) {
      this.categoryTitles.add(QuizRepository.getInstance(this.mContext).getCategoryTitle(this.categoryNames.get(i)));
    }
  }
  
  @Override
  public int getCount()
  {
    // categoryLabels must have at least as many entries as categoryNames, because getView indexes
    // both lists by the same position.
    return this.categoryNames.size();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A new row is built on every call, and convertView is never reused.
    LinearLayout row = new LinearLayout(this.mContext);
    row.setWeightSum(10.0F);
    row.setOrientation(LinearLayout.VERTICAL);
    row.setBackgroundResource(R.drawable.levels_list_bg);
    LinearLayout content = new LinearLayout(this.mContext);
    row.addView(content);
    // The strip has height 0 and weight 1.5 within the row's weight sum of 10.
    content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.5F));
    content.setOrientation(LinearLayout.HORIZONTAL);
    content.setWeightSum(10.0F);
    // keeps the image square
    RoundedImageView categoryImage = new RoundedImageView(this.mContext)
    {
      @Override
      protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
      {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
      }
    };
    categoryImage.setStrokeColorId(R.color.board_stroke_color);
    content.addView(categoryImage);
    // The widths across the strip are image 2.5, spacer 0.5, title 5 and progress 2, which add up
    // to the strip's weight sum of 10.
    categoryImage.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.5F));
    categoryImage.setScaleType(ImageView.ScaleType.FIT_XY);
    loadCategoryImage(categoryImage, position);
    TextView spacer = new TextView(this.mContext);
    content.addView(spacer);
    spacer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5F));
    TextView titleText = new TextView(this.mContext);
    content.addView(titleText);
    titleText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5.0F));
    titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    int textSize = (int)this.mContext.getResources().getDimension(R.dimen.choose_level_text_size);
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    titleText.setTypeface(GameApplication.getInstance(this.mContext).getCustomFontAlt(), Typeface.BOLD);
    titleText.setTextColor(this.mContext.getResources().getColor(R.color.category_name_color));
    String title = this.categoryTitles.get(position);
    // The title must have at least one character for substring(0, 1). Its first character is
    // upper-cased with English rules, so "animals" becomes "Animals".
    titleText.setText(title.replaceFirst(title.substring(0, 1), title.substring(0, 1).toUpperCase(Locale.ENGLISH)));
    TextView progressText = new TextView(this.mContext);
    content.addView(progressText);
    progressText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0F));
    progressText.setGravity(Gravity.CENTER);
    progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    progressText.setTextColor(this.mContext.getResources().getColor(R.color.category_name_color));
    // green when both sides of the '/' are equal
    int slash = this.categoryLabels.get(position).indexOf('/');
    // Each label must contain '/', because otherwise indexOf gives -1 and substring throws. The
    // two sides are compared as text, so "10/10" turns green while "3/10" keeps the category
    // color.
    if (this.categoryLabels.get(position).substring(0, slash).equals(this.categoryLabels.get(position).substring(slash + 1))) {
      progressText.setTextColor(Color.GREEN);
    }
    progressText.setText(this.categoryLabels.get(position));
    return row;
  }
  
  private void loadCategoryImage(ImageView imageView, int position)
  {
    // When resource images are off, the picture is read through AssetImageLoader from
    // "all_categories/<name>.dat". Otherwise the name is resolved to a resource id among the
    // constants of BackgroundKeys.Background.
    if (!GameApplication.getInstance(this.mContext).useResourceImages())
    {
      String assetName = "all_categories/" + this.categoryNames.get(position) + ".dat";
      imageView.setImageDrawable(AssetImageLoader.loadDrawable(this.mContext, assetName));
    }
    else
    {
      imageView.setImageResource(ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, this.categoryNames.get(position)));
    }
  }
}
