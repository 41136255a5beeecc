/*
 * A relative layout with a left button, a right button and a centered title. It gives the title
 * equal side margins so the title stays centered between buttons of different widths. When a
 * resource flag is set, it also paints a thin bar under the title text. The three children are
 * looked up by id in onFinishInflate, so onMeasure and onDraw depend on inflation having finished,
 * and setLineColor supplies the color the bar uses.
 */
package com.vivo.common.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.VReflectionUtils;

public class EditLayout extends RelativeLayout {

    /**
     * Bar thickness in pixels, read once from a dimension resource when the view is built.
     */
    private final int lineHeight = this.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.vigour_toolbar_horizontal_line_height);
    /**
     * Read once at construction; when false, onDraw adds nothing to the default drawing.
     */
    private final boolean drawInEditMode = this.getResources().getBoolean(R.bool.drawInEdit);
    private final Paint linePaint = new Paint();
    private TextView leftButton;
    private TextView rightButton;
    private TextView centerTitle;
    private int lineColor;
    private int lineAlpha;

    public EditLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EditLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        // A ViewGroup skips onDraw by default, so without this the bar would never be painted.
        setWillNotDraw(false);
    }

    /**
     * The alpha is kept apart and set again on the paint after setColor at each draw; for example,
     * 0x80FF0000 stores alpha 128.
     */
    public final void setLineColor(int color) {
        lineColor = color;
        lineAlpha = Color.alpha(color);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawInEditMode) {
            final int titleWidth = centerTitle.getMeasuredWidth();
            // The title text is measured as a CharSequence, so plain and styled text are both
            // accepted here.
            CharSequence title = centerTitle.getText();
            float textWidth = centerTitle.getPaint().measureText(title, 0, title.length());
            Paint.FontMetrics fontMetrics = centerTitle.getPaint().getFontMetrics();
            // Underline the centered title text only when it fits in the view
            if (textWidth <= titleWidth) {
                // The text is centered inside the measured title width; with left 100, width 300
                // and text width 200, x = 100 + 50 = 150 and the bar runs from 150 to 350.
                int x = (int) (centerTitle.getLeft() + (titleWidth - textWidth) / 2.0f);
                // The bar's top edge sits above the title's bottom edge by the font's bottom
                // metric, and the bar extends lineHeight pixels down from there.
                int y = (int) (centerTitle.getBottom()
                        - fontMetrics.bottom);
                int bottom = y + lineHeight;
                linePaint.setColor(lineColor);
                linePaint.setAlpha(lineAlpha);
                VReflectionUtils.setCanvasNightMode(canvas, 0);
                canvas.drawRect(x, y, (int) (x + textWidth), bottom, linePaint);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        centerTitle = findViewById(R.id.toolbar_center_title);
        leftButton = findViewById(R.id.toolbar_left_button);
        rightButton = findViewById(R.id.toolbar_right_button);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A spec of 0 is UNSPECIFIED, so each button reports its natural width; with widths 120
        // and 80, both title margins become 120, which keeps the title centered.
        leftButton.measure(0, 0);
        rightButton.measure(0, 0);
        int max = Math.max(leftButton.getMeasuredWidth(), rightButton.getMeasuredWidth());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) centerTitle.getLayoutParams();
        layoutParams.leftMargin = max;
        layoutParams.rightMargin = max;
        centerTitle.setLayoutParams(layoutParams);
        // The margins must be set before the parent measure pass so that RelativeLayout lays the
        // title out with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
