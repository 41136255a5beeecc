/*
 * Builds and caches the inputs of a ball-based color effect: color plates made from fixed color
 * lists, sets of eight wave motions laid out for the current screen, and brightness and saturation
 * pairs chosen by scene, plate id and HDR flag. A single instance is shared. Callers set screen
 * width, height and scene first, because getBalls builds motions from those values and caches them
 * per scene and flag. Plates are cached by id, each turning six colors into rows of 0 to 1 RGB
 * values and a seventh into a background color. Static helpers interpolate packed ARGB colors and
 * blend RGB float triples.
 */
package com.vivo.systemlighteffect.basecolorplate;

import android.graphics.Color;

import log.util.FreLog;
import ui.motion.MeshData;
import ui.motion.RoundRectPath;
import ui.motion.WaveMotion;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Shader管理类
 */
public final class BallColorShaderManager {
    /**
     * Indexed by scene, so a scene must be 0, 1 or 2; each slot is built on first use.
     */
    private final WaveMotion[][] balls;//按场景缓存
    private final WaveMotion[][] hdrBalls;
    /**
     * Filled by getColorPlate and never cleared here, so each id is built at most once.
     */
    private final HashMap<Integer, MeshData> colorPlates;//色盘
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile BallColorShaderManager instance;
    private int screenWidth;
    private int screenHeight;
    private int scene;

    private BallColorShaderManager() {
        balls = new WaveMotion[3][];
        hdrBalls = new WaveMotion[3][];
        // Defaults that buildBalls uses until the setters are called.
        screenWidth = 1080;
        screenHeight = 2400;
        scene = 0;
        colorPlates = new HashMap<>();
    }

    /**
     * Returns eight motions: six large ones on round-rect paths near the screen centre, and two
     * small ones on paths scaled to 0.3 of the radius and screen size. With width 1080 the radius
     * is 496.8. The speed factor is 600 in scene 0 and 750 otherwise, and the two small motions
     * run at 0.75 of it.
     */
    private WaveMotion[] buildBalls(boolean hdr) {
        float radius = screenWidth * 0.46f;
        float speedScale = scene == 0 ? 600.f : 750.f;
        // Multiplying by 1.0 leaves the last path argument of each motion at its listed value.
        float weakness = 1.0f;//添加水波纹全局扰动参数
        RoundRectPath midPath = new RoundRectPath(screenWidth * 0.5f, screenHeight * 0.5f, radius, screenWidth, screenHeight, -Math.PI / 8, 0);
        WaveMotion middle = new WaveMotion(1.f * speedScale, 4, midPath, hdr);

        RoundRectPath apex0Path = new RoundRectPath(screenWidth * 0.5f, screenHeight * 0.5f, radius, screenWidth, screenHeight, -Math.PI / 9, 0.2f * weakness);
        // Indices 0 to 5 are the only ones used when the screen state is 0, since BallColorPlate
        // then reads just six balls.
        WaveMotion[] apexMotions = new WaveMotion[]{
                middle,
                new WaveMotion(1.0f * speedScale, 1, apex0Path, hdr),
                new WaveMotion(1.0f * speedScale, 3, new RoundRectPath(screenWidth * 0.55f, screenHeight * 0.5f, radius, screenWidth, screenHeight, -Math.PI / 8, 0.4f * weakness), hdr),
                new WaveMotion(1.0f * speedScale, 2, new RoundRectPath(screenWidth * 0.5f, screenHeight * 0.56f, radius, screenWidth, screenHeight, -Math.PI / 10, 0.6f * weakness), hdr),
                new WaveMotion(1.0f * speedScale, 0, new RoundRectPath(screenWidth * 0.46f, screenHeight * 0.46f, radius, screenWidth, screenHeight, -Math.PI / 9, 0.8f * weakness), hdr),
                new WaveMotion(1.0f * speedScale, 5, new RoundRectPath(screenWidth * 0.46f, screenHeight * 0.42f, radius, screenWidth, screenHeight, Math.PI / 10, 0.98f * weakness), hdr),
        };

        //两个小的--------------------------------------------------------------------------------
        RoundRectPath innerPath = new RoundRectPath(screenWidth * 0.5f, screenHeight * 0.5f, radius * 0.3f, screenWidth * 0.3f, screenHeight * 0.3f, 0, 0.3f * weakness);
        RoundRectPath innerPath1 = new RoundRectPath(screenWidth * 0.5f, screenHeight * 0.5f, radius * 0.3f, screenWidth * 0.3f, screenHeight * 0.3f, 0, 0.6f * weakness);

        // Order matters: BallColorPlate indexes balls by position and drops the last two when only
        // six are used.
        return new WaveMotion[]{
                apexMotions[0],
                apexMotions[1],
                apexMotions[2],
                apexMotions[3],
                apexMotions[4],
                apexMotions[5],
                new WaveMotion(speedScale * 0.75f, 0, innerPath, hdr),
                new WaveMotion(speedScale * 0.75f, 5, innerPath1, hdr),
        };
    }

    /**
     * Stretches a list of ARGB colors to exactly six by linear interpolation of each channel.
     * Outputs are spaced 5 / (n - 1) apart per input step. With two inputs that step is 5, so
     * outputs 0 to 4 sit at t = 0, 0.2, 0.4, 0.6 and 0.8 between them, and output 5 is the second
     * color. An empty input gives an empty array, and a single input is repeated six times.
     */
    private static int[] interpolateColors(int[] inputColors) {
        if (inputColors.length < 1) {
            FreLog.logWarn("BallColorShaderManager", "inputColors should not be null or empty");
            return new int[0];
        }

        if (inputColors.length == 1) {
            int[] result = new int[6];
            Arrays.fill(result, inputColors[0]);
            return result;
        }

        int outputSize = 6;
        int[] result = new int[outputSize];
        float insertCount = (float)(outputSize - 1) / (inputColors.length - 1);

        for (int j = 0; j < outputSize; ++j) {
            float pos = (float)j / insertCount;
            int leftIndex = (int) pos;

            // Reached at the last output, where pos equals the last input index, so no right
            // neighbour is read.
            if (leftIndex >= inputColors.length - 1) {
                result[j] = inputColors[inputColors.length - 1];
            } else {
                float t = pos - leftIndex;
                int leftColor = inputColors[leftIndex];
                int rightColor = inputColors[leftIndex + 1];

                // Channels are taken with shifts and masks, so the sign bit of an opaque color
                // does not leak into the alpha value.
                int leftA = (leftColor >> 24) & 0xFF;
                int leftR = (leftColor >> 16) & 0xFF;
                int leftG = (leftColor >> 8) & 0xFF;
                int leftB = leftColor & 0xFF;

                int rightA = (rightColor >> 24) & 0xFF;
                int rightR = (rightColor >> 16) & 0xFF;
                int rightG = (rightColor >> 8) & 0xFF;
                int rightB = rightColor & 0xFF;

                int a = Math.round(leftA + t * (rightA - leftA));
                int r = Math.round(leftR + t * (rightR - leftR));
                int g = Math.round(leftG + t * (rightG - leftG));
                int b = Math.round(leftB + t * (rightB - leftB));

                // Clamping keeps each channel in 0 to 255, so the packing below cannot spill into
                // a neighbouring channel.
                a = Math.max(0, Math.min(255, a));
                r = Math.max(0, Math.min(255, r));
                g = Math.max(0, Math.min(255, g));
                b = Math.max(0, Math.min(255, b));

                result[j] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }

        return result;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     */
    public static BallColorShaderManager getInstance() {
        if (instance == null) {
            synchronized (BallColorShaderManager.class) {
                if (instance == null) {
                    instance = new BallColorShaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * No range check here; getBalls later indexes a three-slot array with this value.
     */
    public final void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Builds lazily from the current screen size and scene. Later calls for the same scene and
     * flag return the same cached array, even if the size has changed since.
     */
    public final WaveMotion[] getBalls(boolean hdr) {
        if (hdr) {
            if (hdrBalls[scene] == null) {
                WaveMotion[] motions = buildBalls(true);
                this.hdrBalls[scene] = motions;
            }
            return hdrBalls[scene];
        }
        if (balls[scene] == null) {
            WaveMotion[] motions = buildBalls(false);
            this.balls[scene] = motions;
        }
        return balls[scene];
    }

    /**
     * Returns the cached plate for an id, or builds one from a seven-color list: the first six
     * colors become matrix rows and the seventh becomes the background values. Unknown ids fall to
     * a list of seven zeros, giving black rows and a black background, and are cached like the
     * others.
     */
    public final MeshData getColorPlate(int colorPlateId) {
        if (colorPlates.containsKey(colorPlateId)) {//复用已存在的色盘
            return colorPlates.get(colorPlateId);
        }

        FreLog.logDebug("BallColorShaderManager", "[initColorPlate] colorPlateId=" + colorPlateId);
        int[] colors8;

        switch (colorPlateId) {
            case 101:
            case 107:
                colors8 = new int[]{
                        0xFF20A7E5,
                        0xFF3F92FF,
                        0xFF7C76F5,
                        0xFFE07E9F,
                        0xFFF1716C,
                        0xFFF09D29,
                        0xFF7979D9,
                };
                break;
            case 106:
                colors8 = new int[]{
                        0xFF3F92E1, // 蓝
                        0xFF3167E5, // 蓝紫
                        0xFF725CF0, // 紫
                        0xFFEE6392, // 浅粉
                        0xFFEA6863, // 桃粉
                        0xFFFF844A, // 橙
                        0xFF7979D9, // 紫
                };
                break;
            case 108:
                colors8 = new int[]{
                        0xFF21ADED,
                        0xFF3F92FF,
                        0xFF8183FA,
                        0xFFE075A2,
                        0xFFF1716C,
                        0xFFF09D29,
                        0xFF7979D9,
                };
                break;
            case 105:
                colors8 = new int[]{
                        0xFF20A7E5,
                        0xFF3F92FF,
                        0xFF767EF5,
                        0xFF9B80E5,
                        0xFFF1716C,
                        0xFFF09D29,
                        0xFF7979D9,
                };
                break;
            case 102:
                colors8 = new int[]{
                        0xFF2B72FF,
                        0xFF2B72FF,
                        0xFF5533FF,
                        0xFF2B72FF,
                        0xFF16A0DB,
                        0xFF16A0DB,
                        0xFF2389FF,
                };
                break;
            case 103:
                colors8 = new int[]{
                        0xFF2389FF,
                        0xFF23CEFF,
                        0xFF2389FF,
                        0xFFA679FF,
                        0xFFFC6A84,
                        0xFFA679FF,
                        0xFFB866FF,
                };
                break;
            case 104:
                // interpolateColors returns six entries for any non-empty input, so indices 0 to 5
                // below are in range.
                colors8 = interpolateColors(new int[]{0xFFF1716C, 0xFFF09D29});
                // 前6个为插值颜色，最后一个为背景色
                colors8 = new int[]{colors8[0], colors8[1], colors8[2], colors8[3], colors8[4], colors8[5], 0xFF7979D9};
                break;
            case 201:
                colors8 = new int[]{
                        0xFF52BEE8,
                        0xFF4F9BF1,
                        0xFFD1A3FF,
                        0xFFFF7A92,
                        0xFFFF8E6B,
                        0xFFFEC670,
                        0xFFC1A2FF,
                };
                break;
            case 202:
            case 206:
                colors8 = new int[]{
                        0xFF10314A,
                        0xFF0F213D,
                        0xFF3A224D,
                        0xFF47141D,
                        0xFF4C261A,
                        0xFF4D3614,
                        0xFF32244C,
                };
                break;
            case 203:
                colors8 = interpolateColors(new int[]{0xFFB27F7D, 0xFFAE9573});
                // 前6个为插值颜色，最后一个为背景色
                colors8 = new int[]{colors8[0], colors8[1], colors8[2], colors8[3], colors8[4], colors8[5], 0xFF8282A9};
                break;
            case 204:
                colors8 = interpolateColors(new int[]{0xFF4C261A, 0xFF4D3614});
                // 前6个为插值颜色，最后一个为背景色
                colors8 = new int[]{colors8[0], colors8[1], colors8[2], colors8[3], colors8[4], colors8[5], 0xFF32244C};
                break;
            case 205:
                colors8 = new int[]{
                        0xFF5F95AE,
                        0xFF6B8CB8,
                        0xFF8381B4,
                        0xFFAC8492,
                        0xFFB27F7D,
                        0xFFAE9573,
                        0xFF8282A9,
                };
                break;
            case 207:
                colors8 = new int[]{
                        0xFFCEECFB,
                        0xFFCAE0F9,
                        0xFFDDE3FF,
                        0xFFE2E1F7,
                        0xFFFBDBDA,
                        0xFFFFEBD0,
                        0xFFDDE3FF,
                };
                break;
            case 208:
                colors8 = new int[]{
                        0xFF344D59,
                        0xFF32405E,
                        0xFF413D61,
                        0xFF413D61,
                        0xFF533434,
                        0xFF4F4334,
                        0xFF413D61,
                };
                break;
            case 301:
            case 303:
                colors8 = new int[]{
                        0xFFC7E9F8,
                        0xFFDEDCFC,
                        0xFFFBDBDA,
                        0xFFF8E9D4,
                        0xFFC7E9F8,
                        0xFFDEDCFC,
                        0xFFE5F6FF,
                };
                break;
            case 302:
            case 304:
                colors8 = new int[]{
                        0xFF344D59,
                        0xFF413D61,
                        0xFF5E3F3B,
                        0xFF59472D,
                        0xFF5E3F3B,
                        0xFF413D61,
                        0xFF413D61
                };
                break;
            default:
                colors8 = new int[7];
                // 非法 id
                break;
        }

        // 拆分颜色数组
        final int[] colors7 = new int[colors8.length - 1];
        System.arraycopy(colors8, 0, colors7, 0, colors8.length - 1);
        // Color.red, green and blue take channels from the packed int and drop alpha. Each is
        // scaled to 0 to 1, so a channel of 255 becomes 1.0 and 128 becomes about 0.502.
        final float[][] matrix = new float[7 - 1][3];
        for (int i = 0; i < 7 - 1; ++i) {
            final int color = colors7[i];
            matrix[i] = new float[]{
                    Color.red(color) / 255.f,
                    Color.green(color) / 255.f,
                    Color.blue(color) / 255.f,
            };
        }
        // The seventh color, at index 6, becomes the background values.
        final int color = colors8[7 - 1];
        float[] values = new float[]{
                Color.red(color) / 255.f,
                Color.green(color) / 255.f,
                Color.blue(color) / 255.f,
        };


        MeshData meshData = new MeshData(colorPlateId, matrix, values);
        // Cached under the id, so later requests for the same id share this MeshData.
        colorPlates.put(colorPlateId, meshData);
        return meshData;
    }

    /**
     * Looks up the exact key first. If none matches, it sets the key's requestScene to 0, which
     * changes the caller's object, and tries again. When both miss, it returns brightness 1 and
     * saturation 1. For example, scene 3000, plate 303, HDR false has no entry, so the retry with
     * scene 0 finds 0.48 and 2.0.
     */
    public static ColorFilter2 getColorFilter(ColorFilterKey key) {
        ColorFilter2 filter = new ColorFilter2(1.f, 1.f);
        // The map is declared as Map but created as an anonymous HashMap subclass, so this cast
        // holds.
        HashMap<ColorFilterKey, ColorFilter2> filterMap = (HashMap<ColorFilterKey, ColorFilter2>) colorFilters;
        ColorFilter2 newFilter = filterMap.get(key);
        if (newFilter == null) {
            key.requestScene = 0;
            newFilter = filterMap.get(key);
        }
        if (newFilter != null) {
            filter = newFilter;
        }
        FreLog.logDebug("BallColorShaderManager", "getPlateColorFilter: " + key + " / " + filter);
        return filter;
    }

    /**
     * Filled once by an instance initializer. Keys compare by scene, plate id and HDR flag, so
     * each put line below is a distinct entry.
     */
    private static final Map<ColorFilterKey, ColorFilter2> colorFilters = new HashMap<ColorFilterKey, ColorFilter2>() {
        {
            put(new ColorFilterKey(1000, 205, false), new ColorFilter2(1.80f, 1.66f));
            put(new ColorFilterKey(1000, 106, false), new ColorFilter2(1.10f, 1.30f));

            put(new ColorFilterKey(3000, 205, false), new ColorFilter2(1.24f, 1.60f));
            put(new ColorFilterKey(3000, 101, false), new ColorFilter2(1.36f, 1.90f));
            put(new ColorFilterKey(3000, 107, false), new ColorFilter2(1.25f, 1.82f));

            put(new ColorFilterKey(3000, 101, true), new ColorFilter2(1.20f, 0.80f));
            put(new ColorFilterKey(3000, 107, true), new ColorFilter2(1.20f, 0.75f));

            put(new ColorFilterKey(2000, 303, true), new ColorFilter2(0.48f, 2.0f));
            put(new ColorFilterKey(2000, 304, true), new ColorFilter2(1.90f, 2.0f));
            put(new ColorFilterKey(2000, 303, false), new ColorFilter2(0.48f, 2.0f));
            put(new ColorFilterKey(2000, 304, false), new ColorFilter2(1.90f, 2.0f));


            // Scene 0 entries are also what getColorFilter's retry falls back to.
            put(new ColorFilterKey(0, 301, true), new ColorFilter2(1.2f, 1.2f));
            put(new ColorFilterKey(0, 303, true), new ColorFilter2(0.48f, 2.0f));
            put(new ColorFilterKey(0, 304, true), new ColorFilter2(1.9f, 2.0f));
            put(new ColorFilterKey(0, 303, false), new ColorFilter2(0.48f, 2.0f));
            put(new ColorFilterKey(0, 304, false), new ColorFilter2(1.9f, 2.0f));
        }
    };

    /**
     * Takes effect only for motion sets built after this call; cached sets keep their old layout.
     */
    public final void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public final void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Mutable pair of brightness and saturation. getColorFilter returns the shared map value on a
     * match, so changing a returned filter changes it for later lookups too.
     */
    public static final class ColorFilter2 {
        public float brightness;
        public float saturation;//饱和度
        public ColorFilter2(float brightness, float saturation) {
            this.brightness = brightness;
            this.saturation = saturation;
        }

        @Override
        public String toString() {
            return "ColorFilter{" +
                    "brightness=" + brightness +
                    ", saturation=" + saturation +
                    '}';
        }
    }

    /**
     * Linear blend per channel: t 0 gives rgb1, t 1 gives rgb2, and t 0.25 between 0.2 and 0.6
     * gives 0.3. Both arrays need at least three entries, and t is not clamped.
     */
    public static float[] blendRgb(float t, float[] rgb1, float[] rgb2) {
        float[] result = new float[3];
        for (int i = 0; i < 3; i++) {
            result[i] = (1 - t) * rgb1[i] + t * rgb2[i];
        }
        return result;
    }

    /**
     * Key for the filter map. equals and hashCode use all three fields, so a lookup matches only
     * when scene, plate id and HDR flag all agree. requestScene is public, and changing it also
     * changes the hash.
     */
    public static final class ColorFilterKey {
        public int requestScene;
        private final boolean enableHdr;
        private final int colorMode;
        public ColorFilterKey(int scene, int colorMode, boolean enableHdr) {
            this.requestScene = scene;
            this.enableHdr = enableHdr;
            this.colorMode = colorMode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            ColorFilterKey key = (ColorFilterKey) obj;
            return requestScene == key.requestScene &&
                    enableHdr == key.enableHdr &&
                    colorMode == key.colorMode;
        }

        @Override
        public int hashCode() {
            return Objects.hash(requestScene, enableHdr, colorMode);
        }

        @Override
        public String toString() {
            return "ColorFilterKey{" +
                    "requestScene=" + requestScene +
                    ", enableHdr=" + enableHdr +
                    ", colorMode=" + colorMode +
                    '}';
        }
    }
}
