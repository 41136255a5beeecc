package toolbar.icons;

import androidx.appcompat.widget.view.VMenuItemView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

/**
 * <p>Lottie 图标的异步回调</p>
 */
final class LottieIconCallback implements LottieListener {
    final VMenuItemView menuItem;
    final boolean useLimitedSize;
    final LottieDrawable drawable;
    final int repeatCount;
    final float scale;
    final boolean autoStart;

    /**
     * <p>创建 Lottie 动画回调实例</p>
     *
     * @param parcelable  item View
     * @param limitSize   是否使用限制后的图标尺寸
     * @param drawable    Lottie 动画 Drawable
     * @param repeatCount 大于 0 时写入 Drawable
     * @param scale       原图标 Drawable 的取值，回调时写回新 Drawable
     * @param autoStart   原图标 {@link LottieDrawable} 是否正在播放动画
     */
    LottieIconCallback(VMenuItemView parcelable, boolean limitSize, LottieDrawable drawable, int repeatCount, float scale, boolean autoStart) {
        this.menuItem = parcelable;
        this.useLimitedSize = limitSize;
        this.drawable = drawable;
        this.repeatCount = repeatCount;
        this.scale = scale;
        this.autoStart = autoStart;
    }

    @Override
    public final void onResult(Object object) {
        // The listener delivers a LottieComposition. The icon is built on a fresh drawable, and
        // the old icon stays visible until this runs.
        Object obj = object;
        LottieComposition lottieComposition = (LottieComposition) obj;
        int width = lottieComposition.getBounds().width();
        int height = lottieComposition.getBounds().height();
        VMenuItemView item = this.menuItem;
        boolean flagLimit = this.useLimitedSize;
        // The composition bounds are fitted to the item's icon size before the composition is set
        // on the drawable.
        int realIconSizeLimited = item.getRealIconSizeLimited(flagLimit);
        LottieDrawable drawable = this.drawable;
        ToolbarIconUtils.scaleDrawableToFit(realIconSizeLimited, width, height, drawable);
        drawable.setComposition(lottieComposition);
        int repeatCount = this.repeatCount;
        // A repeatCount of 0 or below leaves the drawable's own repeat setting unchanged.
        if (repeatCount > 0) {
            drawable.setRepeatCount(repeatCount);
        }
        // scale is the previous drawable's animation progress. It is 0.0 when the old icon was not
        // a LottieDrawable of the same file.
        drawable.setProgress(this.scale);
        item.getItemData().setIcon(drawable, flagLimit);
        // autoStart is true only if the replaced icon was the same Lottie file and isAnimating() returned
        // true on it.
        if (this.autoStart && !drawable.isAnimating()) {
            drawable.start();
        }
    }
}
