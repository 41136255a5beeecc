/*
 * Turns a cached color plate and a shared set of wave motions into per-frame arrays for a
 * renderer: ball positions and sizes, per-ball colors and a background color. The constructor
 * first passes the real screen size and screen state to the shared BallColorShaderManager, and
 * only then asks it for motions, because it builds motions from that state and caches them per
 * scene. Each updateFrame call has PlateFrameState move every motion to the given time and pick a
 * color from the plate. It then copies the results into flat arrays of three floats per ball,
 * which the getters return. updateScreenSize swaps in the motion set for a new screen state.
 */
package com.vivo.systemlighteffect.basecolorplate;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import app.display2.ScreenUtils;
import app.util2.HdrUtils;
import ui.motion.MeshData;
import ui.motion.WaveMotion;


/**
 * 液态mesh类：根据色盘和球体运动计算每帧的球体数据、色盘颜色和背景颜色。
 */
public final class BallColorPlate {
    private final WaveMotion[] balls;//球
    private final float[] colors;//算出来的色盘颜色
    private final float[] extraColor;//背景颜色
    private final float[] scaledColors;//球的偏移和缩放（除以 scale）
    /**
     * Process-wide singleton, so the screen size and scene set on it here also affect every other
     * plate that uses it.
     */
    private final BallColorShaderManager shaderManager;
    private MeshData plate;//当前生效的色盘
    private Context context;
    private int rotation; // 屏幕状态，同时作为场景索引
    /**
     * Holds this plate's per-frame results and shares the balls array with this object, so motions
     * copied into balls later are seen here too.
     */
    PlateFrameState state;
    private BallColorShaderManager.ColorFilter2 colorFilter;
    /**
     * Divisor for scaledColors; updateFrame replaces a zero value with 1.
     */
    private float scale = 1.f;

    public BallColorPlate(Context context, int colorPlateId, float scale) {

        this.context = context;
        shaderManager = BallColorShaderManager.getInstance();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        // Size and scene must be set before getBalls below, because buildBalls reads them and the
        // result is cached per scene.
        shaderManager.setScreenWidth(point.x);
        shaderManager.setScreenHeight(point.y);
        rotation = ScreenUtils.getScreenState(context);
        shaderManager.setScene(rotation);

        new Handler(Looper.getMainLooper());

        plate = shaderManager.getColorPlate(colorPlateId);

        boolean isHdr = HdrUtils.isHdrSupported();
        // The key always asks for scene 0; getColorFilter returns brightness 1 and saturation 1
        // when no entry matches.
        colorFilter = BallColorShaderManager.getColorFilter(new BallColorShaderManager.ColorFilterKey(0, colorPlateId, isHdr));
        this.scale = scale;


        // Plates 301 and 302 use the motion set built with the hdr flag; every other id uses the
        // plain set.
        balls = shaderManager.getBalls(colorPlateId == 301 || colorPlateId == 302);

        state = new PlateFrameState(this, plate, balls);
        // Sized for the largest ball count: eight balls of three floats each.
        scaledColors = new float[8 * 3];
        colors = new float[8 * 3];
        extraColor = new float[3];
    }

    public final float[] getExtraColor() {
        return extraColor;
    }

    public final float[] getColors() {
        return colors;
    }

    public final int getBallCount() {
        // Screen state 0 uses only the first six motions and leaves out the two small inner ones;
        // any other state uses all eight.
        return rotation == 0 ? 6 : 8;
    }

    public final float[] getScaledColors() {
        return scaledColors;
    }

    public final BallColorShaderManager.ColorFilter2 getColorFilter() {
        return colorFilter;
    }

    /**
     * 某帧的状态
     */
    static final class PlateFrameState {
        private final WaveMotion[] balls;
        final MeshData plate;

        final BallColorPlate owner;
        boolean ended = false;
        final boolean looping;
        int duration;
        /**
         * 色盘归一化色块的颜色
         */
        float[][] plateColors;
        /**
         * 球的 x、y、scale
         */
        float[][] ballColors;
        /**
         * 背景色块
         */
        float[] tint;

        PlateFrameState(BallColorPlate owner, MeshData meshData, WaveMotion[] waveMotions) {
            this.owner = owner;
            this.plate = new MeshData(meshData);
            this.balls = waveMotions;
            this.plateColors = new float[8][3];
            this.ballColors = new float[8][3];
            this.tint = meshData.values;
            // Fills plateColors and ballColors for time 0, so the arrays hold data before the
            // first updateFrame.
            computeFrame(0);
            looping = false;

            duration = 1000;
        }

        /**
         * For each motion, reads amplitude as a position on the plate's color list. On a six-row
         * matrix, 2.3 blends 70% of row 2 with 30% of row 3, and 5.6 wraps to blend rows 5 and 0.
         * Entries for null motions keep their previous values.
         */
        final void computeFrame(int frameIndex) {
            MeshData meshData = this.plate;
            tint = meshData.values;
            long time = frameIndex;
            int count = Math.min(balls.length, Math.min(plateColors.length, ballColors.length));
            for (int i = 0; i < count; i++) {
                WaveMotion ball = balls[i];
                if (ball != null) {
                    // position along the ball's path, then its colour index on the pattern timeline
                    ball.updatePosition(time);
                    ball.updateValue(time);
                    float colorIndex = ball.amplitude;
                    float[][] matrix = meshData.matrix;
                    int length = matrix.length;
                    float[] color;
                    // 色号为整数时直接取色，否则在相邻两色之间插值
                    if (Math.abs(colorIndex - Math.round(colorIndex)) < 0.001f) {
                        int index = Math.round(colorIndex) % length;
                        if (index < 0) {
                            index += length;
                        }
                        color = matrix[index];
                    } else {
                        int index = (int) Math.floor(colorIndex) % length;
                        // A negative amplitude such as -0.5 gives floor -1, and Java's remainder
                        // keeps the sign, so it is shifted to 5 with six rows; the blend then runs
                        // toward row 0.
                        if (index < 0) {
                            index += length;
                        }
                        int next = (index + 1) % length;
                        color = BallColorShaderManager.blendRgb(colorIndex - (float) Math.floor(colorIndex), matrix[index], matrix[next]);
                    }
                    float[] ballValues = {ball.offsetX, ball.offsetY, ball.currentScale};
                    // On an exact hit this stores the matrix row itself rather than a new array,
                    // so the row must not be modified through plateColors.
                    plateColors[i] = color;
                    System.arraycopy(ballValues, 0, ballColors[i], 0, 3);
                }
            }
        }
    }

    /**
     * 当屏幕尺寸改变时（特指旋转角度）
     */
    public final void updateScreenSize(int screenWidth, int screenHeight) {
        shaderManager.setScreenWidth(screenWidth);
        shaderManager.setScreenHeight(screenHeight);

        int newRotation = ScreenUtils.getScreenState(context);
        // Motions are only refetched when the screen state changes; a size change alone leaves the
        // already built motions as they are.
        if (newRotation != rotation) {
            rotation = newRotation;
            shaderManager.setScene(newRotation);
            WaveMotion[] ball = shaderManager.getBalls(plate.type == 301 || plate.type == 302);
            int length = ball.length > balls.length ? balls.length : ball.length;
            // Copies references into the existing array instead of replacing it, because
            // PlateFrameState holds the same array and would otherwise keep animating the old set.
            System.arraycopy(ball, 0, balls, 0, length);
        }
    }

    public final void updateFrame(int time)
    {
        PlateFrameState state = this.state;

        // In the non-looping case with duration 1000, any time below 0 or above 1000 sets ended,
        // and it stays set; the frame is computed either way.
        if (!state.ended) {
            int duration = state.duration;
            if (state.looping ? (time < 0 && time > duration - 200000) : (time < 0 || time > duration)) {
                state.ended = true;
            }
        }
        state.computeFrame(time);

        // 球体数据赋值
        for (int i = 0; i < getBallCount(); ++i) {
            WaveMotion ball = balls[i];
            final float[] ballColors = state.ballColors[i];
            // Writes the computed values back into the motion fields they came from, limited to
            // getBallCount entries.
            ball.offsetX = ballColors[0];
            ball.offsetY = ballColors[1];
            ball.currentScale = ballColors[2];

            // Guards the divisions below; with scale 2, an offsetX of 100 becomes 50.
            if (scale == 0) {
                scale = 1.f;
            }
            // Ball i fills slots 3i to 3i+2, so ball 2 writes indices 6, 7 and 8.
            int colorIndex = i * 3;
            scaledColors[colorIndex++] = ball.offsetX / scale;
            scaledColors[colorIndex++] = ball.offsetY / scale;
            scaledColors[colorIndex++] = ball.currentScale / scale;
        }
        // 色盘颜色
        for (int i = 0; i < getBallCount(); ++i) {
            final float[] plateColorStatesValue = state.plateColors[i];
            int colorIndex = i * 3;
            colors[colorIndex++] = plateColorStatesValue[0];
            colors[colorIndex++] = plateColorStatesValue[1];
            colors[colorIndex] = plateColorStatesValue[2];
        }

        // 背景颜色
        final float[] tintColor = state.tint;
        // Copies the plate's background values into the array the getter returns, so callers keep
        // reading the same array object.
        extraColor[0] = tintColor[0];
        extraColor[1] = tintColor[1];
        extraColor[2] = tintColor[2];
    }
}
