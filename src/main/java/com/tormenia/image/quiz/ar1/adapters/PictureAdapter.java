package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormenia.image.quiz.ar1.BackgroundKeys;
import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.activities.GameApplication;
import com.tormenia.image.quiz.ar1.customviews.RoundedImageView;
import com.tormenia.image.quiz.ar1.util.AssetImageLoader;
import com.tormenia.image.quiz.ar1.util.ScreenMetrics;
import com.dalriren.util.ConstantResolver;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class PictureAdapter
  extends ArrayAdapter<Integer>
{
  /**
   * One view per position is kept for the adapter's lifetime, so convertView is ignored and views
   * are never rebuilt.
   */
  private Map<Integer, View> viewCache = new TreeMap<>();
  private Context mContext;
  private ArrayList<String> pictureNames;
  private ArrayList<Boolean> solvedFlags;
  
  public PictureAdapter(Context paramContext, int paramInt, ArrayList<String> paramArrayList, ArrayList<Boolean> paramArrayList1)
  {
    super(paramContext, paramInt);
    this.mContext = paramContext;
    this.pictureNames = paramArrayList;
    this.solvedFlags = paramArrayList1;
  }
  
  @Override
  public int getCount()
  {
    return this.pictureNames.size();
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    FrameLayout localFrameLayout;
    // A cached view keeps the solved badge state from when it was built; later changes to
    // solvedFlags do not show until a new adapter is made.
    if ((this.viewCache != null) && (this.viewCache.containsKey(paramInt)))
    {
      localFrameLayout = (FrameLayout)this.viewCache.get(paramInt);
      localView = localFrameLayout;
    }
    else
    {
      // Each picture is a third of the screen width, square.
      int i = (int)(ScreenMetrics.getInstance(this.mContext).getScreenWidth() / 3.0F);
      localFrameLayout = new FrameLayout(this.mContext);
      localView = localFrameLayout;
      LinearLayout localLinearLayout1 = new LinearLayout(this.mContext);
      FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, -2);
      localLayoutParams1.gravity = 17;
      localFrameLayout.addView(localLinearLayout1, localLayoutParams1);
      LinearLayout localLinearLayout2 = new LinearLayout(this.mContext);
      FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(-2, -2);
      localLayoutParams2.gravity = 17;
      localFrameLayout.addView(localLinearLayout2, localLayoutParams2);
      RoundedImageView localRoundedImageView = new RoundedImageView(this.mContext);
      loadImage(localRoundedImageView, paramInt);
      localRoundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      localLinearLayout1.addView(localRoundedImageView);
      localRoundedImageView.setLayoutParams(new LinearLayout.LayoutParams(i, i));
      LinearLayout.LayoutParams localLayoutParams3 = (LinearLayout.LayoutParams)localRoundedImageView.getLayoutParams();
      localLayoutParams3.gravity = 17;
      localRoundedImageView.setLayoutParams(localLayoutParams3);
      localRoundedImageView.setStrokeColorId(R.color.pictures_corners_color);
      // "solved" badge overlaid on the picture
      ImageView localImageView = new ImageView(this.mContext);
      localImageView.setImageResource(R.drawable.solved_img);
      // The badge is half the picture's side, centered over it by the second layer.
      int j = (int)(i / 2.0F);
      localImageView.setLayoutParams(new LinearLayout.LayoutParams(j, j));
      localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      localLinearLayout2.addView(localImageView);
      ((LinearLayout.LayoutParams)localImageView.getLayoutParams()).gravity = 17;
      // solvedFlags must have at least as many entries as pictureNames, or this index throws.
      if (this.solvedFlags.get(paramInt).booleanValue()) {
        localImageView.setVisibility(0);
      } else {
        localImageView.setVisibility(8);
      }
      if (this.viewCache != null)
      {
        Map<Integer, View> localMap = this.viewCache;
        Integer localInteger = Integer.valueOf(paramInt);
        localView = localFrameLayout;
        localMap.put(localInteger, localFrameLayout);
      }
    }
    return localView;
  }
  
  /**
   * Picks between an asset file named after the picture and a resource id looked up by the same
   * name, depending on the application setting.
   */
  private void loadImage(ImageView paramImageView, int paramInt)
  {
    if (!GameApplication.getInstance(this.mContext).useResourceImages())
    {
      String str = "all_images/" + (String)this.pictureNames.get(paramInt) + ".dat";
      paramImageView.setImageDrawable(AssetImageLoader.loadDrawable(this.mContext, str));
    }
    else
    {
      paramImageView.setImageResource(ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, this.pictureNames.get(paramInt)));
    }
  }
}
