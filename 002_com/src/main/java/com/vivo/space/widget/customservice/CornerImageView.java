/*
 * image view that clips its drawing to a rounded rectangle. The constructor reads from XML
 * attributes either one radius for all corners or, when that radius is 0, separate x and y radii
 * per corner; onDraw builds a path at the current size from them and clips before the image is
 * drawn
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vivo.space.R;

public class CornerImageView extends ImageView
{
  private float[] cornerRadii = null;
  private float cornerRadius;
  private float topLeftX;
  private float topLeftY;
  private float topRightX;
  private float topRightY;
  private float bottomLeftX;
  private float bottomLeftY;
  private float bottomRightX;
  private float bottomRightY;

  public CornerImageView(Context context)
  {
    this(context, null);
  }

  public CornerImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public CornerImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // clipPath needs software rendering on older platforms
    if (Build.VERSION.SDK_INT < 18)
      setLayerType(1, null);
    // without attributes the radius stays 0 and the array stays null, so the clip is a plain
    // rectangle
    if (attrs != null)
    {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
      if (typedArray != null)
      {
        this.cornerRadius = typedArray.getDimension(0, 0.0F);
        this.topLeftX = typedArray.getDimension(3, 0.0F);
        this.topLeftY = typedArray.getDimension(4, 0.0F);
        this.topRightX = typedArray.getDimension(7, 0.0F);
        this.topRightY = typedArray.getDimension(8, 0.0F);
        this.bottomRightX = typedArray.getDimension(5, 0.0F);
        this.bottomRightY = typedArray.getDimension(6, 0.0F);
        this.bottomLeftX = typedArray.getDimension(1, 0.0F);
        this.bottomLeftY = typedArray.getDimension(2, 0.0F);
        // per-corner mode applies only when the single radius is 0; the array follows the
        // Path.addRoundRect order top-left, top-right, bottom-right, bottom-left, each as x then y
        if (this.cornerRadius == 0.0F)
        {
          this.cornerRadii = new float[8];
          this.cornerRadii[0] = this.topLeftX;
          this.cornerRadii[1] = this.topLeftY;
          this.cornerRadii[2] = this.topRightX;
          this.cornerRadii[3] = this.topRightY;
          this.cornerRadii[4] = this.bottomRightX;
          this.cornerRadii[5] = this.bottomRightY;
          this.cornerRadii[6] = this.bottomLeftX;
          this.cornerRadii[7] = this.bottomLeftY;
        }
        typedArray.recycle();
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    int width = getWidth();
    int height = getHeight();
    // clipping is skipped unless both sides exceed twice the radius: with radius 10 a 20x40 view
    // draws unclipped. In per-corner mode the radius is 0, so any non-empty view is clipped
    if ((width > 2.0F * this.cornerRadius) && (height > 2.0F * this.cornerRadius))
    {
      Path path = new Path();
      RectF rect = new RectF(0.0F, 0.0F, width, height);
      if (this.cornerRadii != null)
        path.addRoundRect(rect, this.cornerRadii, Path.Direction.CCW);
      else
        path.addRoundRect(rect, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);
      canvas.clipPath(path);
    }
    super.onDraw(canvas);
  }
}
