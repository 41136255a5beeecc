package danmaku;

import android.graphics.Typeface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.timer.IntervalBase;
import kotlin.jvm.functions.Function1;

/**
 * The danmaku engine's settings: text and face styles, scrolling rows, the item cache and the
 * play state. Each change is handed to the layers that listen, by its code.
 */
public final class DrawContext {
    public static final int TEXT_STYLE_CHANGED = 1101;
    public static final int FACE_STYLE_CHANGED = 1201;

    private final List<CardListener> listeners = new CopyOnWriteArrayList<>();
    private final TextConfig textConfig = new TextConfig();
    private final FaceConfig faceConfig = new FaceConfig();
    private final ScrollConfig scrollConfig = new ScrollConfig();
    private final CacheConfig cacheConfig = new CacheConfig();
    private final DrawState drawState = new DrawState();

    public void addListener(CardListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void notifyChanged(int what) {
        for (CardListener listener : listeners) {
            listener.handleMessage(what);
        }
    }

    public TextConfig getTextConfig() {
        return textConfig;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public ScrollConfig getScrollConfig() {
        return scrollConfig;
    }

    /** The layout settings of the tracks: the same rows as the scrolling layer. */
    public ScrollConfig getSettings() {
        return scrollConfig;
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public DrawState getDrawState() {
        return drawState;
    }

    /** The timing the rows read as they move their items: the engine's play state. */
    public DrawState getTimeConfig() {
        return drawState;
    }

    /** The draw pass reads the play state before it draws the items. */
    public DrawState getItemDrawHook() {
        return drawState;
    }

    public DrawState getPassDrawHook() {
        return drawState;
    }

    public static final class ShadowStyle {
        private final float radius;
        private final int color;

        public ShadowStyle(float radius, int color) {
            this.radius = radius;
            this.color = color;
        }

        public float getRadius() {
            return radius;
        }

        public int getColor() {
            return color;
        }
    }

    public final class TextConfig {
        private float textSize = 48f;
        private Typeface typeface = Typeface.DEFAULT;
        private boolean includeFontPadding = true;
        private ShadowStyle shadow;
        private float strokeWidth;
        private int strokeColor;

        public float getTextSize() {
            return textSize;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        public boolean isIncludeFontPadding() {
            return includeFontPadding;
        }

        public ShadowStyle getShadow() {
            return shadow;
        }

        public void setShadowStyle(ShadowStyle shadow) {
            this.shadow = shadow;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        /** Tells the layers that the text style changed, so items are measured again. */
        public void applyTextStyle() {
            notifyChanged(TEXT_STYLE_CHANGED);
        }
    }

    public final class FaceConfig {
        private int size = 48;

        public void setSize(int size) {
            this.size = size;
        }

        public void applyFaceStyle() {
            notifyChanged(FACE_STYLE_CHANGED);
        }
    }

    public final class ScrollConfig {
        private float lineHeight = 54f;
        private int lineCount = 4;

        public float getLineHeight() {
            return lineHeight;
        }

        public int getLineCount() {
            return lineCount;
        }
    }

    public static final class CacheConfig {
        /** Every item weighs the same by default, so a full cache lets its oldest item go first. */
        private Function1<IntervalBase, Comparable<?>> weight = item -> 0;

        public Function1<IntervalBase, Comparable<?>> getWeight() {
            return weight;
        }
    }

    /** The number of frames the engine has drawn. */
    public static final class DrawState {
        private long frameCount;

        public long getFrameCount() {
            return frameCount;
        }

        void onFrameDrawn() {
            frameCount++;
        }
    }
}
