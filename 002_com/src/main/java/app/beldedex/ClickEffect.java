/*
 * Base type for a single press highlight. Each effect keeps its owning drawable, a start time, and
 * a finished flag that the owner reads to drop it, and it draws itself either plainly or with
 * rounded corners.
 */
package app.beldedex;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base class for the press effects drawn by {@link ClickSelectorDrawable}.
 */
public abstract class ClickEffect {
    protected ClickSelectorDrawable owner;
    protected long startTime;
    protected boolean finished;

    public abstract void drawEffect(Canvas canvas, Paint paint);

    public abstract void drawEffectWithCorners(Canvas canvas, Paint paint, int radius, boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight);
    public abstract void reset();
}
