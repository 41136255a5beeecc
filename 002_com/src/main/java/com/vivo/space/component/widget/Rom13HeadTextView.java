/*
 * Title text view that, below OS version 14, paints a filled vertical bar on its left at the
 * text's vertical centre. The constructor picks the bar's day and night colours with a device
 * check and sets text size, weight and padding from the collapsing flag or the OS version.
 * onSizeChanged works out the bar's rectangle from the view height and the page font level, and
 * onDraw paints it after the text.
 */
package com.vivo.space.component.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;

import app.componentutil.ComponentCommonUtil;

import app.display.FontSizeUtil;

import app.device.SystemInfoUtils;

/**
 * 标题 ROM13.0后风格添加竖线
 */
public class Rom13HeadTextView extends ComCompleteTextView {
    private Paint indicatorPaint = new Paint();
    private RectF indicatorRect;
    /**
     * normalColor is used in day mode and highlightColor in night mode, and both are picked by the
     * device check.
     */
    private int normalColor;
    private int highlightColor;

    public Rom13HeadTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Rom13HeadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStrokeWidth(1);

        normalColor = SystemInfoUtils.isIqoo()
                ? context.getResources().getColor(R.color.color_F0B419)
                : context.getResources().getColor(R.color.color_415fff);

        highlightColor = SystemInfoUtils.isIqoo()
                ? context.getResources().getColor(R.color.color_F1BB30)
                : context.getResources().getColor(R.color.color_546fff);
        indicatorPaint.setColor(LibExtendHelper.isContextNightMode(getContext()) ? highlightColor : normalColor);

        // The collapsing check comes first, so it wins over the OS version: it gives 18sp, where
        // OS 14 or later gives 24sp, and both clear the padding and use weight 80.
        if (ComponentCommonUtil.isCollapsingEnabled()) {
            setPadding(0, 0, 0, 0);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp18));
            setTextWeight80();
        } else if (AppInfoUtils.getOsVersion() >= 14.0f) {
            setPadding(0, 0, 0, 0);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp24));
            setTextWeight80();
        } else {
            // Older OS versions keep the padding from XML and use 22sp at weight 75.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp22));
            setTextWeight75();
        }
    }

    /**
     * Rounds half up, e.g. 4 dp at density 2.75 is 11 + 0.5, truncated to 11 px.
     */
    protected final int dpToPx(float dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // From OS 14 on, no bar is drawn, only the text.
        if (AppInfoUtils.getOsVersion() >= 14.0f) {
            return;
        }
        // The colour is picked again on every draw, so a night-mode change shows up at the next
        // redraw without building the view again.
        indicatorPaint.setColor(LibExtendHelper.isContextNightMode(getContext()) ? highlightColor : normalColor);
        // indicatorRect is only created in onSizeChanged, so this draw depends on a size change
        // having happened first.
        canvas.drawRect(indicatorRect, indicatorPaint);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int centerHeight = getHeight() / 2;
        int fontLevel = FontSizeUtil.getPageFontLevel(getContext());
        // Larger font levels (4 to 7) give a taller bar, and any other level uses the default;
        // every case is 4 dp wide at the left edge.
        switch (fontLevel) {
            case 4:
                indicatorRect = new RectF(0, centerHeight - dpToPx(10),
                        dpToPx(4), centerHeight + dpToPx(12));
                break;
            case 5:
                indicatorRect = new RectF(0, centerHeight - dpToPx(11),
                        dpToPx(4), centerHeight + dpToPx(14));
                break;
            case 6:
                indicatorRect = new RectF(0, centerHeight - dpToPx(14),
                        dpToPx(4), centerHeight + dpToPx(17));
                break;
            case 7:
                indicatorRect = new RectF(0, centerHeight - dpToPx(17),
                        dpToPx(4), centerHeight + dpToPx(21));
                break;
            default:
                // The bar reaches further below the centre than above it, e.g. height 60 at
                // density 2 gives centre 30, top 12, bottom 52, width 8.
                indicatorRect = new RectF(0, centerHeight - dpToPx(9),
                        dpToPx(4), centerHeight + dpToPx(11));

                break;
        }
    }
}
