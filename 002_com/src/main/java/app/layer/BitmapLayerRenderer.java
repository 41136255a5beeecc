/*
 * Draws a BitmapLayerState's bitmap stretched into a rectangle. onUpdate works out the size, from
 * the state's width and height or else the bitmap's pixel size, and keeps the width in scale and
 * the height in rotation. onDraw then builds bounds from the position plus that size and draws the
 * whole bitmap into it, skipping the draw when the state or bitmap is null.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import danmaku.DrawContext;
import app.graphics.items.ChartItem;
import app.timer.IntervalBase;

/**
 * A ChartItem that draws the bitmap of its state into the item's bounds.
 */
public final class BitmapLayerRenderer extends ChartItem
{

	private final Paint paint2 = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG );
	private final RectF bounds = new RectF();

	@Override
	public final int getItemType()
	{
		return 1002;
	}

	@Override
	public final void onBind(IntervalBase state)
	{
		BitmapLayerState bound = (BitmapLayerState) state;
		paint2.setFlags( Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG );
	}

	@Override
	public final void onDraw( Canvas canvas, DrawContext context )
	{
		BitmapLayerState state = (BitmapLayerState) getItem();
		if( state == null )
			return;

		Bitmap bitmap = state.getBitmap();
		if( bitmap == null )
			return;

		// The right edge is x plus the width held in scale, and the bottom is y plus the height
		// held in rotation; for example, position (10, 20) with size 100 by 50 gives bounds from
		// 10,20 to 110,70.
		bounds.set( getPositionX(), getPositionY(), getPositionX() + getScale(), getPositionY() + getRotation() );

		BitmapLayerState staet2 = (BitmapLayerState) getItem();
		Paint paint = paint2;
		paint.setColorFilter( null );

		canvas.drawBitmap( bitmap, null, bounds, paint );
	}

	@Override
	public final void onUpdate( DrawContext context )
	{
		BitmapLayerState state = (BitmapLayerState) getItem();

		float w = state != null ? state.getWidth() : 0;
		float h = state != null ? state.getHeight() : 0;

		// Both sizes must be positive to be used, so a width of 100 with a height of 0 falls back
		// to the bitmap size.
		if( w > 0 && h > 0 )
		{
			setScale( w );
			setRotation( h );
		}
		else
		{
			// Without an explicit size, fall back to the bitmap's own size
			Bitmap bitmap = state != null ? state.getBitmap() : null;

			setScale( bitmap != null ? bitmap.getWidth() : 0 );
			bitmap = state != null ? state.getBitmap() : null;
			setRotation( bitmap != null ? bitmap.getHeight() : 0 );
		}
	}

	@Override
	public final void reset()
	{
		super.reset();
		// onBind sets the anti-alias and dither flags again after this reset.
		paint2.reset();
		bounds.set( 0, 0, 0, 0 );
	}

}
