package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import com.vivo.space.R;

/**
 * Draws a cursor bitmap, at the top edge until moveTo points it at a row of the list beside it,
 * with vertical lines at the horizontal centre above and below it.
 */
public class CursorView extends View {

    /**
     * Must stay declared before bitmapWidth and bitmapHeight, which read it during field
     * initialisation.
     */
    private Bitmap cursorBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.vivospace_board_select);

    private int topLimit = getResources().getDimensionPixelOffset(R.dimen.board_select_cursor_view_margin_top);
    private int viewWidth;
    private int viewHeight;
    private int padding = getResources().getDimensionPixelOffset(R.dimen.board_select_cursor_bitmap_margin);
    private int bitmapWidth = cursorBitmap.getWidth();
    private int bitmapHeight = cursorBitmap.getHeight();
    /**
     * The centre of the cursor bitmap, from the top of this view.
     */
    private int cursorY;

    public CursorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(2131102162));
        paint.setAntiAlias(true);

        Rect cursorBitmapRect = new Rect();
        int tabBarHeight = cursorY;

        cursorBitmapRect.left = 0;
        // The bitmap is centred on cursorY; at 0 it straddles the top edge. A 40 px bitmap then
        // gets top -20 and bottom 20.
        cursorBitmapRect.top = tabBarHeight - bitmapHeight / 2;
        cursorBitmapRect.bottom = tabBarHeight + bitmapHeight / 2;
        cursorBitmapRect.right = bitmapWidth;
        canvas.drawBitmap(cursorBitmap, null, cursorBitmapRect, new Paint());

        if (cursorBitmapRect.top - padding > topLimit - padding) {
            canvas.drawLine(viewWidth / 2, topLimit - padding, viewWidth / 2,
                    cursorBitmapRect.top - padding, paint);
        }

        // The lower line is drawn only when the space below the bitmap plus padding is taller than
        // the bitmap.
        if (viewHeight + padding > cursorBitmapRect.bottom + padding
                && viewHeight - (cursorBitmapRect.bottom + padding) > cursorBitmapRect.height()) {
            canvas.drawLine(viewWidth / 2, cursorBitmapRect.bottom + padding, viewWidth / 2,
                    viewHeight + padding, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int requestedHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Width is always the bitmap width. The spec mode is ignored for both dimensions.
        int requestedWidth = cursorBitmap.getWidth();
        setMeasuredDimension(requestedWidth, requestedHeight);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Centres the cursor on row order of the list beside it, whose rows are the theme's small
     * list item height (the rows of android.R.layout.simple_list_item_activated_1).
     */
    public final void moveTo(int order) {
        TypedValue value = new TypedValue();
        int rowHeight = 0;
        if (getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeightSmall, value, true)) {
            rowHeight = (int) value.getDimension(getResources().getDisplayMetrics());
        }
        cursorY = order * rowHeight + rowHeight / 2;
        invalidate();
    }
}
