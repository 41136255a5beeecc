package toolbar.icons;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.view.VMenuItemView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.torviria.core.utils.VStringUtils;

/**
 * <p>工具类</p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ToolbarIconUtils {


    /**
     * <p>加载 Lottie 格式图标</p>
     *
     * @param itemView    item View
     * @param fileName    Lottie drawable 文件名
     * @param repeatCount 重复动画播放次数
     * @param flagLimit   是否使用限制后的图标尺寸
     */
    public static void applyLottieIcon(VMenuItemView itemView, String fileName, int repeatCount, boolean flagLimit) {
        // With a null item or an empty file name, nothing is loaded and the current icon is kept.
        if (itemView == null || VStringUtils.isEmpty(fileName)) {
            return;
        }
        Drawable itemIcon = itemView.getIcon();
        float scale = 0.0f;
        LottieDrawable drawable;
        boolean onMessageRunning = false;
        // State is carried over only when the current icon is a LottieDrawable from the same file.
        // Otherwise scale stays 0.0 and autoStart stays false.
        if ((itemIcon instanceof LottieDrawable) && !VStringUtils.isEmpty(itemView.getItemData().getLottieDrawableFileName()) && TextUtils.equals(fileName, itemView.getItemData().getLottieDrawableFileName())) {
            drawable = (LottieDrawable) itemIcon;
            scale = drawable.getProgress();
            onMessageRunning = drawable.isAnimating();
        }
        // A new drawable is always created. It replaces the item's icon only when the composition
        // loads asynchronously.
        LottieDrawable drawable2 = new LottieDrawable();
        LottieCompositionFactory.fromAsset(itemView.getContext(), fileName).addListener(new LottieIconCallback(itemView, flagLimit, drawable2, repeatCount, scale, onMessageRunning));
    }


    /**
     * <p>根据目标尺寸调整 Lottie Drawable 缩放比例</p>
     *
     * @param targetSizePx 目标尺寸
     * @param width        原始宽度
     * @param height       原始高度
     * @param drawable     Lottie 动画 Drawable
     */
    public static void scaleDrawableToFit(int targetSizePx, int width, int height, LottieDrawable drawable) {
        // The drawable is only scaled when a side exceeds the target; otherwise its scale is left
        // untouched. For example, target 48 with a 96x96 composition gives min(0.5, 0.5) = 0.5.
        // The drawable draws its composition scaled to its bounds, so the scale is applied there.
        if (width > targetSizePx || height > targetSizePx) {
            float sizeFactor = (float) targetSizePx;
            float scale = Math.min(sizeFactor / ((float) width), sizeFactor / ((float) height));
            drawable.setBounds(0, 0, Math.round(width * scale), Math.round(height * scale));
        }
    }

}
