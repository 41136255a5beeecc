package material;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Builds the vibrancy (material) effect that FabLightEffectHelper hands to the ROM view's
 * setVibrancyEffect: the given layers, the shape they fill and the shared blur.
 */
public final class VibrancyEffectHelper {
    private final ArrayList<FabStyle> styles = new ArrayList<FabStyle>();
    private float cornerRadius;
    private int width;
    private int height;

    public VibrancyEffectHelper(Context context) {
    }

    /** The view draws the effect itself: no background is drawn under it. */
    public static void prepareView(View view) {
        view.setBackground(null);
        view.setWillNotDraw(false);
    }

    public void setStyles(ArrayList<FabStyle> styles) {
        this.styles.clear();
        this.styles.addAll(styles);
    }

    public void setShape(float cornerRadius, int width, int height) {
        this.cornerRadius = cornerRadius;
        this.width = width;
        this.height = height;
    }

    /** A snapshot of the layers' colours and types, the shape and the shared blur. */
    public Effect createEffect() {
        int size = styles.size();
        int[] colors = new int[size];
        int[] types = new int[size];
        for (int i = 0; i < size; i++) {
            FabStyle style = styles.get(i);
            colors[i] = style.toColor();
            types[i] = style.getType();
        }
        return new Effect(colors, types, cornerRadius, width, height, FabStyleManager.getInstance().blur);
    }

    public static final class Effect {
        public final int[] colors;
        public final int[] types;
        public final float cornerRadius;
        public final int width;
        public final int height;
        public final float blurRadius;

        Effect(int[] colors, int[] types, float cornerRadius, int width, int height, float blurRadius) {
            this.colors = colors;
            this.types = types;
            this.cornerRadius = cornerRadius;
            this.width = width;
            this.height = height;
            this.blurRadius = blurRadius;
        }
    }
}
