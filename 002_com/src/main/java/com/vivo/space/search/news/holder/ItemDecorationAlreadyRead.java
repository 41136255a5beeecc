/*
 * Draws a text label, centered horizontally, over a RecyclerView at the boundary between the item
 * at topIndex and the next one. The constructor fixes the paint, font size, label width and height
 * once. setTopIndex chooses the boundary, and onDrawOver, which runs after the items are drawn,
 * checks the visible range from a LinearLayoutManager and hands the matching child view to
 * drawItemLabel. The shared textPaint is switched to the box color and back to textColor on every
 * draw.
 */
package com.vivo.space.search.news.holder;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.e;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;

import dh.FontScaleManager;
import zl.FontLevelUtils;

public class ItemDecorationAlreadyRead extends RecyclerView.ItemDecoration {
    private final int bgColor;
    private final Paint textPaint;
    private final Rect textRect;
    private final int padding;

    private final String text;
    private final int textColor;
    /**
     * Added to the box's vertical center to get the text baseline, so the glyphs sit centered in
     * the box.
     */
    private final float textBaseline;

    /**
     * Label width in pixels: the rounded text width plus one padding on each side.
     */
    private final int totalLength;
    private final int rectHeight;

    /**
     * Adapter position of the item above the label; -1 means no label is drawn.
     */
    private int topIndex;

    public ItemDecorationAlreadyRead(String text) {
        this.textPaint = new Paint();
        this.textRect = new Rect();
        this.topIndex = -1;
        Context app = e.a();
        this.text = text;
        Resources resources = app.getResources();
        textColor = resources.getColor(R.color.color_6f6f6f);
        bgColor = resources.getColor(R.color.color_1e1e1e);
        padding = resources.getDimensionPixelOffset(R.dimen.dp10);
        int lastTextSize = resources.getDimensionPixelOffset(R.dimen.sp10);

        textPaint.setAntiAlias(true);
        float sp = lastTextSize;
        float textSize;
        // Above font level 5 the label is capped at the level-4 scale
        try {
            FontScaleManager.getInstance();
            Context app1 = BaseApplication.getInstance();
            int currentFontLevel = FontLevelUtils.getCurrentFontLevel(app1);
            float[] fontSizes = FontLevelUtils.getFontLevelScales();
            // Removes the system font scale first, then applies fontSizes[4]; e.g. 30 px at
            // fontScale 1.5 gives a 20 px base. Levels up to 5, or past the table's length, keep
            // the resource size.
            if (5 < currentFontLevel && currentFontLevel <= fontSizes.length) {
                float originalFontSize = lastTextSize / app1.getResources().getConfiguration().fontScale;
                textSize = originalFontSize * fontSizes[4];
            } else {
                textSize = lastTextSize;
            }
        } catch (Exception ex) {
            textSize = sp;
            LogUtils.errorWithThrowable("ItemDecorationAlreadyRead", "restrictFontSize() error=", ex);
        }
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(1.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 0));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        float centerBaseLine = fontHeight / 2.0f;
        // E.g. ascent -20 and descent 5 give height 25, half 12.5 and offset 7.5, so the glyphs
        // span centerY-12.5 to centerY+12.5.
        textBaseline = centerBaseLine - fontMetrics.descent;
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        int textMes = (int) (textPaint.measureText(text) + 0.5f);
        totalLength = textMes + padding + padding;
        float rect = (padding * 3.2f);
        // E.g. padding 30 px gives a 96 px tall box.
        rectHeight = (int) (rect);
    }

    @Override
    public final void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int firstVisibleItemPosition = Integer.MIN_VALUE;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers or an empty list leave MIN_VALUE, which the guard below turns into
        // an early return.
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstVisibleItemPosition < 0) {
                firstVisibleItemPosition = Integer.MIN_VALUE;
            }
        }
        int lastVisibleItemPosition = Integer.MIN_VALUE;
        RecyclerView.LayoutManager layoutManager2 = parent.getLayoutManager();
        if (layoutManager2 instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager2).findLastVisibleItemPosition();
            if (lastVisibleItemPosition < 0) {
                lastVisibleItemPosition = Integer.MIN_VALUE;
            }
        }
        LogUtils.debug("ItemDecorationAlreadyRead", "onDrawOver firstVisibleItemPosition: " + firstVisibleItemPosition + " lastVisibleItemPosition: " + lastVisibleItemPosition + " mTopIndex: " + topIndex);
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition || topIndex < 0) {
            return;
        }
        // Returns when both topIndex and topIndex+1 lie before the first or after the last visible
        // position; e.g. with first 10, topIndex 9 still draws because item 10 is visible.
        if ((topIndex < firstVisibleItemPosition && topIndex + 1 < firstVisibleItemPosition) || (topIndex > lastVisibleItemPosition && topIndex + 1 > lastVisibleItemPosition)) {
            return;
        }
        int childCount = parent.getChildCount();
        LogUtils.debug("ItemDecorationAlreadyRead", "dsr:" + lastVisibleItemPosition);
        int childCount1 = parent.getChildCount();
        int index = topIndex;
        int first = firstVisibleItemPosition;
        // Child indexes assume children run in adapter order from the first visible position;
        // results outside the child range become -1.
        int topChildIndex = index - first;
        int bottomChildIndex = index + 1 - first;
        int srs[] = new int[2];
        srs[0] = topChildIndex >= 0 && topChildIndex < childCount1 ? topChildIndex : -1;
        srs[1] = bottomChildIndex >= 0 && bottomChildIndex < childCount1 ? bottomChildIndex : -1;

        int srr0 = srs[0];
        int srr1 = srs[1];
        // The top item wins: the label sits on its bottom edge, and if its view is null nothing is
        // drawn. Otherwise it sits on the top edge of the next item; e.g. topIndex 9 with first 10
        // uses child 0.
        if (srr0 >= 0 && srr0 < childCount) {
            View view = parent.getChildAt(srr0);
            if (view != null) {
                drawItemLabel(c, parent, view, true);
                return;
            }
            return;
        }
        if (srr1 >= 0 && srr1 < childCount) {
            View view = parent.getChildAt(srr1);
            if (view != null) {
                drawItemLabel(c, parent, view, false);
            }
        }
    }

    private void drawItemLabel(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull View view, boolean alignBottom) {
        // E.g. parent width 1080 and totalLength 200 give x = 440.
        int x = (parent.getRight() - parent.getLeft() - totalLength) / 2;
        // Centers the box vertically on the chosen edge; bottom 500 and height 96 give y 452, so
        // the box spans 452 to 548.
        int y = (alignBottom ? view.getBottom() : view.getTop()) - rectHeight / 2;
        LogUtils.debug("ItemDecorationAlreadyRead", "mTextPaint parent.getLeft(): " + parent.getLeft() + " parent.getRight(): " + parent.getRight());
        LogUtils.debug("ItemDecorationAlreadyRead", "mTextPaint startLeft: " + x + " startTop: " + y + " mTotalLength: " + totalLength);
        // The box is bgColor in night mode and white otherwise; the paint is reset to textColor
        // before the text is drawn.
        int color = ThemeUtils.isNightMode(parent.getContext()) ? bgColor : Color.WHITE;
        textPaint.setColor(color);
        Rect rect = textRect;
        rect.set(x, y, x + totalLength, y + rectHeight);
        c.drawRect(rect, textPaint);
        textPaint.setColor(textColor);
        c.drawText(text, rect.centerX(), rect.centerY() + textBaseline, textPaint);
    }

    public final void setTopIndex(int index) {
        this.topIndex = index;
    }
}
