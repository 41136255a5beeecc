/*
 * image view that can paint a cover drawable over its image: onDraw lets ImageView draw first,
 * then draws the cover on top only when the covered flag is set and a cover drawable exists
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CoveredImageView extends ImageView
{
  private Drawable coverDrawable;
  private Context context;
  private boolean covered = false;

  public CoveredImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public CoveredImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if ((this.covered) && (this.coverDrawable != null))
      this.coverDrawable.draw(canvas);
  }
}
