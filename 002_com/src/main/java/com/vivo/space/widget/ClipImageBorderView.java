/*
 * Crop overlay that darkens the whole view except a central circle, then outlines that circle.
 * onDraw paints a translucent dark fill into an offscreen layer, erases a circle from it with
 * DST_OUT and composites the layer. It then strokes a border at the same centre and radius.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vivo.space.R;

public class ClipImageBorderView extends View {

	private int borderColor = Color.parseColor("#FFFFFF");
	private int borderWidth = 1;
	private Paint paint;
	private int radius;
	private Xfermode xfermode;
	private RectF viewRectF;
	private Rect viewRect;

	public ClipImageBorderView(Context context) {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * borderWidth starts at 1 and is converted from dp to pixels. The circle radius is read
	 * directly from a dimension resource.
	 */
	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		borderWidth = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						borderWidth, getResources().getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
		radius = this.getResources().getDimensionPixelOffset(R.dimen.aty_user_account_clip_image_padding);
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The rect is rebuilt from the current size while it is null, empty or of a different size.
		if(viewRectF == null || viewRectF.isEmpty()
				|| viewRect.width() != getWidth() || viewRect.height() != getHeight()){
			viewRect = new Rect(0, 0, getWidth(), getHeight());
			viewRectF = new RectF(viewRect);
		}

		// The offscreen layer limits the DST_OUT erase to the dark fill, so content drawn beneath
		// this view shows through the hole.
		int saveCount = canvas.saveLayer(viewRectF, null, Canvas.ALL_SAVE_FLAG);

		// 绘制背景颜色
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(viewRect, paint);

		paint.setXfermode(xfermode);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
		canvas.restoreToCount(saveCount);
		// Clears the xfermode so the border stroke, and the fill on the next draw, paint normally
		// instead of erasing.
		paint.setXfermode(null);

		// 绘制圆形边框
		paint.setColor(borderColor);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
	}

}
