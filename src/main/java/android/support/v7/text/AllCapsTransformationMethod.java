/*
 * Shows text in upper case, using the locale that is read from the context's resource
 * configuration when the object is built.
 */
package android.support.v7.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod
  implements TransformationMethod
{
  private Locale locale;
  
  public AllCapsTransformationMethod(Context context)
  {
    this.locale = context.getResources().getConfiguration().locale;
  }
  
  @Override
  public CharSequence getTransformation(CharSequence source, View view)
  {
    if (source != null) {
      // The result is a new String, so any styling spans on the source are dropped.
      return source.toString().toUpperCase(this.locale);
    }
    return null;
  }
  
  @Override
  public void onFocusChanged(View paramView, CharSequence paramCharSequence, boolean paramBoolean, int paramInt, Rect paramRect) {}
}
