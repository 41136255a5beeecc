/*
 * Builds a new Paint with fixed flags on each invoke; ChartItem uses it for its lazy paint.
 */
package app.graphics.items;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;

public final class PaintFactory implements Function0 {
    @Override
    public final Object invoke() {
        Paint p = new Paint(5);
        return p;
    }
}
