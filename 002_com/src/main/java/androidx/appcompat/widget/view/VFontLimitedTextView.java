package androidx.appcompat.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.torviria.core.utils.VFontSizeLimitUtils;

/**
 * A text view whose text grows with the system font size only up to a font level (5 unless set),
 * so titles keep fitting their bars.
 */
public class VFontLimitedTextView extends TextView {
    private int fontLimitLevel = 5;
    private float rawTextSizePx;

    public VFontLimitedTextView(Context context) {
        this(context, null);
    }

    public VFontLimitedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFontLimitedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VFontLimitedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyLimit(getTextSize());
    }

    public final void setFontLimitLevel(int level) {
        fontLimitLevel = level;
        applyLimit(rawTextSizePx);
    }

    public final int getFontLimitLevel() {
        return fontLimitLevel;
    }

    @Override
    public void setTextSize(int unit, float size) {
        applyLimit(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
    }

    private void applyLimit(float sizePx) {
        rawTextSizePx = sizePx;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, VFontSizeLimitUtils.getFontSizeIfNeeded(getContext(), sizePx, fontLimitLevel));
    }

    /** The length of the fade at a scrolling (marquee) title's ends. */
    public final int getFadingEdgeLength() {
        return getHorizontalFadingEdgeLength();
    }
}
