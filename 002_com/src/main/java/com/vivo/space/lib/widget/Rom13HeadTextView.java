/*
 * Draws heading text with a filled, colored bar at its left edge, vertically centred on the view.
 * The bar's height depends on a device type code. The constructor prepares the bar paint and the
 * text font, onSizeChanged recomputes the bar rectangle from the new height, and onDraw paints the
 * bar over the text. onDraw relies on onSizeChanged having set indicatorRect before the first
 * draw.
 */
package com.vivo.space.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.app.w_2;

import com.vivo.space.lib.R;

import id.DeviceType;

public class Rom13HeadTextView extends TextView {
    private Paint paint;
    private final Context context;
    private RectF indicatorRect;
    
    public Rom13HeadTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Rom13HeadTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1.0f);
        paint.setColor(context.getResources().getColor(R.color.color_415fff));
        // On API 26 and above, the text paint is passed to w_2.b. Older releases fall back to a
        // bold typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            w_2.b(getPaint());
        } else {
            setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int centerY = getHeight() / 2;
        // Type codes 4 to 7 select progressively taller bars, and any other code uses the default.
        // Each bar is 4dp wide and reaches further below the centre than above it; type 4, for
        // example, spans centerY-10dp to centerY+12dp.
        int i = DeviceType.getType(context);
        if (i == 4) {
            indicatorRect = new RectF(0, centerY - dpToPx(10), dpToPx(4), centerY + dpToPx(12));
        } else if (i == 5) {
            indicatorRect = new RectF(0, centerY - dpToPx(11), dpToPx(4), centerY + dpToPx(14));
        } else if (i == 6) {
            indicatorRect = new RectF(0, centerY - dpToPx(14), dpToPx(4), centerY + dpToPx(17));
        } else if (i == 7) {
            indicatorRect = new RectF(0, centerY - dpToPx(17), dpToPx(4), centerY + dpToPx(21));
        } else {
            indicatorRect = new RectF(0, centerY - dpToPx(9), dpToPx(4), centerY + dpToPx(11));
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the bar sits on top of any text in that area.
        canvas.drawRect(indicatorRect, paint);
    }
    
    protected final int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. At density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) ((dp * density) + 0.5f);
    }
}
