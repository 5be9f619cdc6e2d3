/*
 * Builds grid cells for a set of pictures, each a rounded square image with a "solved" badge laid
 * over its center. Cells are built once per position and kept in a map keyed by position. Later
 * calls return the same view and ignore convertView. The badge shows when the matching entry in
 * solvedFlags is true.
 */
package com.tormenia.image.quiz.ar1.adapters;

import android.content.Context;
import android.view.Gravity;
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
   * Holds every cell built so far for the adapter's lifetime. Nothing is ever removed, so memory
   * grows with the number of positions shown.
   */
  private Map<Integer, View> viewCache = new TreeMap<>();
  private Context mContext;
  private ArrayList<String> pictureNames;
  private ArrayList<Boolean> solvedFlags;
  
  public PictureAdapter(Context context, int resource, ArrayList<String> pictureNames, ArrayList<Boolean> solvedFlags)
  {
    super(context, resource);
    this.mContext = context;
    this.pictureNames = pictureNames;
    this.solvedFlags = solvedFlags;
  }
  
  @Override
  public int getCount()
  {
    return this.pictureNames.size();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    FrameLayout pictureView;
    if ((this.viewCache != null) && (this.viewCache.containsKey(position)))
    {
      // A cached cell is returned as built, so its image and badge reflect the data at the time
      // the cell was first made.
      pictureView = (FrameLayout)this.viewCache.get(position);
    }
    else
    {
      // Each picture is a third of the screen width, so 1080 px gives 360 px, and the badge below
      // is half of that, 180 px.
      int side = (int)(ScreenMetrics.getInstance(this.mContext).getScreenWidth() / 3.0F);
      pictureView = new FrameLayout(this.mContext);
      LinearLayout imageLayer = new LinearLayout(this.mContext);
      FrameLayout.LayoutParams imageLayerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      imageLayerParams.gravity = Gravity.CENTER;
      // Both layers are centered in the frame, and the badge layer is added second, so it draws
      // above the picture.
      pictureView.addView(imageLayer, imageLayerParams);
      LinearLayout badgeLayer = new LinearLayout(this.mContext);
      FrameLayout.LayoutParams badgeLayerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      badgeLayerParams.gravity = Gravity.CENTER;
      pictureView.addView(badgeLayer, badgeLayerParams);
      RoundedImageView picture = new RoundedImageView(this.mContext);
      loadImage(picture, position);
      picture.setScaleType(ImageView.ScaleType.FIT_XY);
      imageLayer.addView(picture);
      picture.setLayoutParams(new LinearLayout.LayoutParams(side, side));
      LinearLayout.LayoutParams pictureParams = (LinearLayout.LayoutParams)picture.getLayoutParams();
      pictureParams.gravity = Gravity.CENTER;
      picture.setLayoutParams(pictureParams);
      picture.setStrokeColorId(R.color.pictures_corners_color);
      // "solved" badge overlaid on the picture
      ImageView solvedBadge = new ImageView(this.mContext);
      solvedBadge.setImageResource(R.drawable.solved_img);
      int badgeSide = (int)(side / 2.0F);
      solvedBadge.setLayoutParams(new LinearLayout.LayoutParams(badgeSide, badgeSide));
      solvedBadge.setScaleType(ImageView.ScaleType.FIT_XY);
      badgeLayer.addView(solvedBadge);
      ((LinearLayout.LayoutParams)solvedBadge.getLayoutParams()).gravity = Gravity.CENTER;
      // solvedFlags must have an entry for every position in pictureNames.
      if (this.solvedFlags.get(position).booleanValue()) {
        solvedBadge.setVisibility(View.VISIBLE);
      } else {
        solvedBadge.setVisibility(View.GONE);
      }
      if (this.viewCache != null)
      {
        this.viewCache.put(position, pictureView);
      }
    }
    return pictureView;
  }
  
  private void loadImage(ImageView imageView, int position)
  {
    // When resource images are off, the picture is read through AssetImageLoader from
    // "all_images/<name>.dat". Otherwise the name is resolved to a resource id in
    // BackgroundKeys.Background.
    if (!GameApplication.getInstance(this.mContext).useResourceImages())
    {
      String assetName = "all_images/" + this.pictureNames.get(position) + ".dat";
      imageView.setImageDrawable(AssetImageLoader.loadDrawable(this.mContext, assetName));
    }
    else
    {
      imageView.setImageResource(ConstantResolver.getInstance().getConstantValue(BackgroundKeys.Background.class, this.pictureNames.get(position)));
    }
  }
}
