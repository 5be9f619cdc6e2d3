package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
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
  
  public CategoryAdapter(Context paramContext, int paramInt, ArrayList<String> paramArrayList1, ArrayList<String> paramArrayList2)
  {
    super(paramContext, paramInt);
    this.mContext = paramContext;
    this.categoryNames = paramArrayList1;
    this.categoryLabels = paramArrayList2;
    // Titles are resolved once here, in the same order as categoryNames.
    this.categoryTitles = new ArrayList<>();
    for (int i = 0; i < this.categoryNames.size(); i++) {
      this.categoryTitles.add(QuizRepository.getInstance(this.mContext).getImagePathForCategory((String)this.categoryNames.get(i)));
    }
  }
  
  @Override
  public int getCount()
  {
    return this.categoryNames.size();
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A new row is built on every call; convertView is never reused.
    LinearLayout localLinearLayout1 = new LinearLayout(this.mContext);
    localLinearLayout1.setWeightSum(10.0F);
    localLinearLayout1.setOrientation(1);
    localLinearLayout1.setBackgroundResource(R.drawable.levels_list_bg);
    LinearLayout localLinearLayout2 = new LinearLayout(this.mContext);
    localLinearLayout1.addView(localLinearLayout2);
    localLinearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.5F));
    localLinearLayout2.setOrientation(0);
    localLinearLayout2.setWeightSum(10.0F);
    // keeps the image square
    RoundedImageView localRoundedImageView = new RoundedImageView(this.mContext)
    {
      @Override
      protected void onMeasure(int paramAnonymousInt1, int paramAnonymousInt2)
      {
        super.onMeasure(paramAnonymousInt1, paramAnonymousInt2);
        // Height is forced to the measured width so the image stays square whatever its weight
        // gives it.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
      }
    };
    localRoundedImageView.setStrokeColorId(R.color.board_stroke_color);
    localLinearLayout2.addView(localRoundedImageView);
    localRoundedImageView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 2.5F));
    localRoundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    loadCategoryImage(localRoundedImageView, paramInt);
    TextView localTextView1 = new TextView(this.mContext);
    localLinearLayout2.addView(localTextView1);
    localTextView1.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0.5F));
    TextView localTextView2 = new TextView(this.mContext);
    localLinearLayout2.addView(localTextView2);
    localTextView2.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 5.0F));
    localTextView2.setGravity(19);
    int i = (int)this.mContext.getResources().getDimension(R.dimen.choose_level_text_size);
    localTextView2.setTextSize(0, i);
    localTextView2.setTypeface(GameApplication.getInstance(this.mContext).getCustomFontAlt(), 1);
    localTextView2.setTextColor(this.mContext.getResources().getColor(R.color.category_name_color));
    String str = (String)this.categoryTitles.get(paramInt);
    // Capitalizes the first character; replaceFirst treats it as a regex, so a title starting with
    // a regex metacharacter may not match or may throw. An empty title throws on substring.
    localTextView2.setText(str.replaceFirst(str.substring(0, 1), str.substring(0, 1).toUpperCase(Locale.ENGLISH)));
    TextView localTextView3 = new TextView(this.mContext);
    localLinearLayout2.addView(localTextView3);
    localTextView3.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 2.0F));
    localTextView3.setGravity(17);
    localTextView3.setTextSize(0, i);
    localTextView3.setTextColor(this.mContext.getResources().getColor(R.color.category_name_color));
    // green when both sides of the '/' are equal
    int j = ((String)this.categoryLabels.get(paramInt)).indexOf('/');
    if (((String)this.categoryLabels.get(paramInt)).substring(0, j).equals(((String)this.categoryLabels.get(paramInt)).substring(j + 1))) {
      // Opaque green, for labels whose two halves match, e.g. "12/12".
      localTextView3.setTextColor(-16711936);
    }
    localTextView3.setText((CharSequence)this.categoryLabels.get(paramInt));
    return localLinearLayout1;
  }
  
  private void loadCategoryImage(ImageView paramImageView, int paramInt)
  {
    if (!GameApplication.getInstance(this.mContext).useResourceImages())
    {
      String str = "all_categories/" + (String)this.categoryNames.get(paramInt) + ".dat";
      paramImageView.setImageDrawable(AssetImageLoader.loadDrawable(this.mContext, str));
    }
    else
    {
      paramImageView.setImageResource(ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, this.categoryNames.get(paramInt)));
    }
  }
}
