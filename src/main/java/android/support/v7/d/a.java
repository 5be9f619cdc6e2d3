package android.support.v7.d;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Transformation that shows text upper-cased using the locale captured at construction; a later
 * configuration change does not update it.
 */
public class a
  implements TransformationMethod
{
  private Locale fg;
  
  public a(Context paramContext)
  {
    this.fg = paramContext.getResources().getConfiguration().locale;
  }
  
  @Override
  public CharSequence getTransformation(CharSequence paramCharSequence, View paramView)
  {
    // A null source stays null instead of being turned into a string.
    if (paramCharSequence != null) {
      return paramCharSequence.toString().toUpperCase(this.fg);
    }
    return null;
  }
  
  @Override
  public void onFocusChanged(View paramView, CharSequence paramCharSequence, boolean paramBoolean, int paramInt, Rect paramRect) {}
}
