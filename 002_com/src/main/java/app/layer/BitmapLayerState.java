package app.layer;

import android.graphics.Bitmap;

import app.timer.IntervalBase;

/**
 * This class holds the state of a bitmap layer item. It mostly holds the bitmap configuration, and also the dimensions
 * of the bitmap.
 */
public final class BitmapLayerState extends IntervalBase
{
	/**
	 * Width and height default to 0, which makes the renderer fall back to the bitmap's own pixel
	 * size.
	 */
	private float width;
	private float height;
	private Bitmap bitmap;
	/**
	 * getDefaultInterval returns this field; 1002 is the same type value
	 * BitmapLayerRenderer.getItemType and BitmapLayerFactory.getType return.
	 */
	private int type = 1002;

	@Override
	public final int getDefaultInterval()
	{
		return type;
	}

	public final Bitmap getBitmap()
	{
		return bitmap;
	}

	public final float getHeight()
	{
		return height;
	}

	public final float getWidth()
	{
		return width;
	}

	/**
	 * This property sets the bitmap that is rendered
	 */
	public final void setBitmap( Bitmap bitmap )
	{
		this.bitmap = bitmap;
	}

	public final void setHeight( float height )
	{
		this.height = height;
	}

	public final void setWidth( float width )
	{
		this.width = width;
	}
}
