/*
 * A TextView that draws its text through its own StaticLayout instead of the normal TextView
 * drawing. The layout is centred across the full view width, with line spacing scaled by 0.8.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {
	private TextPaint textPaint;
	private StaticLayout layout;

	public CenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The layout captures the text, size and colour current at this size change; onDraw reuses
		// it until the next size change.
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(getTextSize());
		textPaint.setColor(getCurrentTextColor());
		layout = new StaticLayout(getText(), textPaint, getWidth(),
				Layout.Alignment.ALIGN_CENTER, 0.8f, 0.0f, false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		layout.draw(canvas);
	}
}
