/*
 * Reads Android resources and derives values from them without requiring a caller-supplied
 * Context. Methods that take a Context use its Resources and fall back to the BaseApplication
 * instance when the Context or its Resources is null; the others always read from the application.
 * It also builds a two-state selected/unselected ColorStateList and rewrites a color's alpha. It
 * produces a downscaled, blurred Bitmap through RenderScript, which is likewise created from the
 * application context.
 */
package app.dimen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import kotlin.math.MathKt;

/**
 * 资源Utils（不依赖Context、有Application Context兜底）
 *
 */
public final class ResourceUtils {

    /** 默认状态 */
    private final static int[] STATE_UNSELECTED_STATES = new int[]{-android.R.attr.state_selected};
    /** 选中状态 */
    private final static int[] STATE_SELECTED_STATES = new int[]{android.R.attr.state_selected};

    /**
     * 计算相同透明度下颜色
     *
     * @param color 颜色
     * @return 计算后的颜色
     */
    public static final int changeColorAlpha(int color) {
        // Only the alpha channel changes: red, green and blue are kept and alpha is set to a fixed
        // 77 out of 255, whatever the input alpha was. If anything throws, the input color is
        // returned unchanged.
        try {
            int r = Color.red(color);//获取传入颜色的r
            int g = Color.green(color);//获取传入颜色的g
            int b = Color.blue(color);//获取传入颜色的b
            int mask = 77;//透明度约0.3 的颜色
            // 将计算出的颜色拼接成32位color，返回
            int color_i = Color.argb(mask, r, g, b);
            LogUtils.debug("ResExtend", "changeColorAlpha color = "
                    + color_i + " ");
            return color_i;
        } catch (Exception e) {
            LogUtils.error("ResExtend", "changeColorAlpha e = "
                    + e + " ");
        }
        return color;
    }

    /**
     * dp 单位转 px 单位
     *
     * @param value dp 值
     * @param context 上下文，为空时使用 Application
     * @return px 值
     */
    public static final int dpToPx(int value, Context context) {
        Resources resources;
        float scale;
        // The assignment inside the condition runs only when context is non-null, so resources is
        // set on every path before it is used.
        if (context == null || (resources = context.getResources()) == null) {
            resources = BaseApplication.getInstance().getResources();
        }
        scale = resources.getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example 16
        // dp at density 2.75 gives 44.0 + 0.5 = 44.5, cast to 44.
        return (int) (value * scale + 0.5f);
    }

    /**
     * These single-argument getters always read from the application's Resources, never from a
     * caller's Context.
     */
    public static final int getColor2(int res) {
        return BaseApplication.getInstance().getResources().getColor(res);
    }

    public static final ColorStateList getColorStateList2(int res) {
        return BaseApplication.getInstance().getResources().getColorStateList(res);
    }

    public static final Drawable getDrawable3(int res) {
        return BaseApplication.getInstance().getResources().getDrawable(res);
    }


    public static final ColorStateList createColorStateList(int colorUnSelect, int colorSelect) {
        // Order matters because the first matching spec wins: the unselected spec matches whenever
        // state_selected is absent, so a view gets colorUnSelect when not selected and colorSelect
        // when selected.
        int[][] states = new int[][]{STATE_UNSELECTED_STATES, STATE_SELECTED_STATES};
        int[] colors = {colorUnSelect, colorSelect};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    public static final String getString2(int res) {
        return BaseApplication.getInstance().getResources().getString(res);
    }

    public static final int getInteger(int res, Context activity) {
        Resources resources;
        if (activity == null || (resources = activity.getResources()) == null) {
            resources = BaseApplication.getInstance().getResources();
        }
        return resources.getInteger(res);
    }

    /**
     * The quantity is passed both to pick the plural form and as the single format argument, so a
     * plural string with one number placeholder gets the count filled in.
     */
    public static final String getQuantityString2(int res, int quantity) {
        return BaseApplication.getInstance().getResources()
                .getQuantityString(res, quantity, quantity);
    }

    public static final int getDimensionPixelSize(int res, Context context) {
        Resources resources;
        if (context == null || (resources = context.getResources()) == null) {
            resources = BaseApplication.getInstance().getResources();
        }
        return resources.getDimensionPixelSize(res);
    }

    public static final int getDimensionPixelOffset(int res, Context context) {
        Resources resources;
        if (context == null || (resources = context.getResources()) == null) {
            resources = BaseApplication.getInstance().getResources();
        }
        return resources.getDimensionPixelOffset(res);
    }

    public static final float getDimension(int res, Context context) {
        Resources resources;
        if (context == null || (resources = context.getResources()) == null) {
            resources = BaseApplication.getInstance().getResources();
        }
        return resources.getDimension(res);
    }

    /**
     * 获取图片模糊效果
     *
     * @param bitmap 图
     * @param radius 半径
     * @param scale  缩放
     * @return 处理后的图
     */
    public static final Bitmap blurBitmap(Bitmap bitmap, float radius, float scale) {
        long start = System.currentTimeMillis();
        // Width and height are multiplied by scale and rounded; for example a 1080x1920 bitmap
        // with scale 0.25 becomes 270x480. That smaller bitmap, not one of the original size, is
        // what gets blurred and returned.
        Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap,
                MathKt.roundToInt(bitmap.getWidth() * scale),
                MathKt.roundToInt(bitmap.getHeight() * scale), false);
        RenderScript renderScript = RenderScript
                .create(BaseApplication.getInstance().getApplicationContext());
        Allocation input;
        // If the input allocation cannot be created, the RenderScript context is destroyed and the
        // original bitmap is returned, neither scaled nor blurred.
        try {
            input = Allocation.createFromBitmap(renderScript, smallBitmap);
        } catch (Exception e) {
            LogUtils.error("ResExtend", "Bitmap.toBlur failed cause e:" + e.getMessage());
            renderScript.destroy();
            return bitmap;
        }
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur
                .create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(input);
        // A radius of zero or less skips setRadius, so the blur keeps the script's default radius.
        if (radius > 0) {
            scriptIntrinsicBlur.setRadius(radius);
        }
        scriptIntrinsicBlur.forEach(output);
        // The blurred pixels are copied back into smallBitmap, overwriting the scaled copy in
        // place.
        output.copyTo(smallBitmap);

        // The RenderScript context is destroyed on the success path too, after the result has been
        // copied out.
        renderScript.destroy();
        LogUtils.verbose("ResExtend", "bitmap blur takes:"
                + (System.currentTimeMillis() - start));
        return smallBitmap;
    }
}
