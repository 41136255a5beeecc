/*
 * Logs how long one danmaku draw pass spent in each phase, given five nanosecond timestamps, and
 * warns when the whole pass takes more than 8 ms. The DrawContext passed in at construction is
 * kept and read at the end of each report.
 */
package app.danmaku;

import android.graphics.Paint;

import androidx.constraintlayout.core.dsl.b_2;
import androidx.constraintlayout.core.parser.a_2;

import com.vivo.space.lib.utils.LogUtils;

import danmaku.DrawContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class DrawPerformanceLogger {
    /**
     * The pattern keeps at least seven integer digits with grouping, so 1500 ns prints as
     * 0,001,500 ns.
     */
    private final DecimalFormat nsFormat;
    private final DecimalFormat msFormat;
    private final DrawContext engine;

    public DrawPerformanceLogger(DrawContext displayerConfig) {
        engine = displayerConfig;
        new Paint(5);
        nsFormat = new DecimalFormat("0,000,000 ns");
        msFormat = new DecimalFormat("0.000 ms");
    }

    /**
     * Expects exactly five timestamps: the start, then the points after query, add, typesetting
     * and draw. Any other count logs nothing. Each phase is the gap between neighbouring stamps.
     */
    public final void reportDrawTimes(long... times) {
        if (times.length != 5) {
            return;
        }
        NumberFormat format = nsFormat;
        String allTime = format.format(times[4] - times[0]);
        String queryTime = format.format(times[1] - times[0]);
        String addTime = format.format(times[2] - times[1]);
        String typesettingTime = format.format(times[3] - times[2]);
        String drawTime = format.format(times[4] - times[3]);

        StringBuilder builder = a_2.a("draw(): all=", allTime, ", query=", queryTime, ", add=");
        b_2.a(builder, addTime, ", typesetting=", typesettingTime, ", draw=");
        LogUtils.verbose("DanmakuRenderEnginePerformance", builder.append(drawTime).toString());

        // Converts nanoseconds to milliseconds: stamps of 0 and 9,500,000 give 9.5 ms, which is
        // over 8 and triggers the warning.
        float totalMs = (float) (times[4] - times[0]) / 1000000;
        if (totalMs > 8.0f) {
            LogUtils.warn("DanmakuRenderEnginePerformance",
                    "The time cost of the DanmakuView's draw() method is more than 8ms(" + msFormat.format(totalMs)
                            + "), it may cause performance issues!");
        }
        engine.getDrawState().getClass();
    }
}
