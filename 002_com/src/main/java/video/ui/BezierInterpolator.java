package video.ui;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * 三次贝塞尔曲线的时间插值器。
 * <p>
 * 曲线的起点为 (0, 0)，终点为 (1, 1)，
 * 另外两个控制点决定曲线的形状，其中第二个控制点的 y 固定为 1。
 */
public final class BezierInterpolator implements Interpolator {
    // 保留上一次找到的采样下标，加速下一次采样
    private int searchIndex = 0;

    // 控制点1和2
    private final PointF controlPoint1 = new PointF();
    private final PointF controlPoint2 = new PointF();

    /**
     * The second control point's y is always 1, so the curve runs through (0,0), (x1,y1), (x2,1)
     * and (1,1).
     */
    public BezierInterpolator(float x1, float y1, float x2) {
        controlPoint1.x = x1;
        controlPoint1.y = y1;
        controlPoint2.x = x2;
        controlPoint2.y = 1.0f;
    }

    // Step value for the caching loop (4096 samples).
    private static final float CACHE_SAMPLE_STEP = 0.00024414062f;

    /**
     * 计算三次贝塞尔曲线在 t 处的一个坐标分量，起点分量为 0，终点分量为 1。
     *
     * @param t  曲线参数
     * @param c1 第一个控制点的分量
     * @param c2 第二个控制点的分量
     * @return 该分量的值
     */
    public static double cubicBezier(double t, double c1, double c2) {
        double oneMinusT = 1.0 - t;
        double tSquared = t * t;
        // This is the Bernstein form with end values 0 and 1. For example, t=0.5, c1=0.4 and
        // c2=0.6 give 0.15 + 0.225 + 0.125 = 0.5.
        return oneMinusT * 3.0 * tSquared * c2 + oneMinusT * oneMinusT * 3.0 * t * c1 + tSquared * t;
    }

    @Override
    public final float getInterpolation(float input) {
        // The search only moves forward from searchIndex, so input should not decrease between
        // resets. A smaller input returns the y at the earlier index.
        if (input == 0) {
            searchIndex = 0;
        }
        int earlyIndex = searchIndex;
        float input1 = input;
        // 从上次的位置开始采样，找到 x 不小于 input 的参数，再用该参数计算 y
        for (int i = earlyIndex; i < 4096; i++) {
            // The step is 1/4096, so t never goes past 4095/4096. If no sample reaches input, the
            // last sampled t is used.
            input1 = i * CACHE_SAMPLE_STEP;
            if (cubicBezier(input1, controlPoint1.x, controlPoint2.x) >= input) {
                searchIndex = i;
                break;
            }
        }
        double output = cubicBezier(input1, controlPoint1.y, controlPoint2.y);
        // Input 1 is forced to exactly 1 because sampling never reaches t=1.
        if (input == 1) {
            searchIndex = 0;
            output = 1;
        }
        return (float) output;
    }

}
