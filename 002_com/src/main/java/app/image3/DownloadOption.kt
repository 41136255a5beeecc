/*
 * Holds the settings for one image load as mutable fields that ImageLoadHelper.loadWithOptions
 * reads through the getters and passes, position by position, into loadImageInternal. A caller
 * creates an instance, sets only what it needs, then hands it over. Each default is a sentinel
 * that the helper treats as "leave Glide's own behaviour". Equality and hashing cover every field,
 * so two separately built options with the same settings compare equal.
 */
package app.image3

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

class DownloadOption {
    /**
     * -1 means no resource; loadWithOptions passes it as the resId, which loadImageInternal loads
     * only when the url is null.
     */
    private var drawableRes = -1
    /**
     * -1 leaves the placeholder choice to the helper, which falls back to its default drawables
     * only when both this and failImage are -1; -200 in either one suppresses all placeholders.
     */
    private var loadingImage = -1
    private var failImage = -1
    /**
     * Default NONE maps to centerCrop() in ImageLoadHelper.
     */
    private var clipStyle = DownsampleStrategy.NONE
    /**
     * Corner radius for RoundedCorners; 0 skips rounding, and any other value also forces a center
     * crop in the helper.
     */
    private var radio = 0
    /**
     * NORMAL is never passed on to Glide, since it is already Glide's default priority.
     */
    private var priority = Priority.NORMAL
    /**
     * The helper receives this flag in its useFadeInOption slot and isRetry in crossFadeEnable;
     * either one being true adds the fade listener.
     */
    private var isReport = false
    private var isRetry = false
    /**
     * Default AUTOMATIC means ImageLoadHelper leaves the disk cache strategy untouched.
     */
    private var cacheLogic = DiskCacheStrategy.AUTOMATIC
    /**
     * -1 means no size override; the helper overrides only when width and height are both positive
     * or both Int.MIN_VALUE, Glide's original-size marker. For example, 300 with -1 gives no
     * override.
     */
    private var width = -1
    private var height = -1
    /**
     * When set, the helper only preloads the source at low priority and ignores every other field.
     */
    private var preload = false
    private var animation = false

    fun getDrawableRes(): Int {
        return drawableRes
    }

    fun getLoadingImage(): Int {
        return loadingImage
    }

    fun getFailImage(): Int {
        return failImage
    }

    fun getClipStyle(): DownsampleStrategy {
        return clipStyle
    }

    fun getRadio(): Int {
        return radio
    }

    fun getPriority(): Priority {
        return priority
    }

    fun isReport(): Boolean {
        return isReport
    }

    fun isRetry(): Boolean {
        return isRetry
    }

    fun getCacheLogic(): DiskCacheStrategy {
        return cacheLogic
    }

    fun getWidth(): Int {
        return width
    }

    fun getHeight(): Int {
        return height
    }

    fun isPreload(): Boolean {
        return preload
    }

    fun isAnimation(): Boolean {
        return animation
    }

    fun setDrawableRes(drawableRes: Int) {
        this.drawableRes = drawableRes
    }

    fun setLoadingImage(loadingImage: Int) {
        this.loadingImage = loadingImage
    }

    fun setFailImage(failImage: Int) {
        this.failImage = failImage
    }

    fun setClipStyle(clipStyle: DownsampleStrategy) {
        this.clipStyle = clipStyle
    }

    fun setRadio(radio: Int) {
        this.radio = radio
    }

    fun setPriority(priority: Priority) {
        this.priority = priority
    }

    /**
     * The enable methods are one-way, and nothing in this class clears these flags once set.
     */
    fun enableReport() {
        this.isReport = true
    }

    fun enableRetry() {
        this.isRetry = true
    }

    fun setCacheLogic(cacheLogic: DiskCacheStrategy) {
        this.cacheLogic = cacheLogic
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun enablePreload() {
        this.preload = true
    }

    fun enableAnimation() {
        this.animation = true
    }

    /**
     * The preload defaults: the whole image is kept in the disk cache, as the start-page and logo
     * preloads set it.
     */
    fun applyDefaultOptions() {
        // Only the disk cache strategy changes here; preload still has to be enabled separately.
        this.cacheLogic = DiskCacheStrategy.ALL
    }

    /**
     * Compares all thirteen fields. Because the fields stay mutable, changing one while the
     * instance is a map key or set member makes lookups miss it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadOption) return false
        if (drawableRes != other.drawableRes) return false
        if (loadingImage != other.loadingImage) return false
        if (failImage != other.failImage) return false
        if (clipStyle != other.clipStyle) return false
        if (radio != other.radio) return false
        if (priority != other.priority) return false
        if (isReport != other.isReport) return false
        if (isRetry != other.isRetry) return false
        if (cacheLogic != other.cacheLogic) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (preload != other.preload) return false
        return animation == other.animation
    }

    /**
     * Folds the fields in the same order as equals with the usual 31 multiplier; Int overflow
     * simply wraps, so the result can be negative.
     */
    override fun hashCode(): Int {
        var result = drawableRes.hashCode()
        result = result * 31 + loadingImage.hashCode()
        result = result * 31 + failImage.hashCode()
        result = result * 31 + clipStyle.hashCode()
        result = result * 31 + radio.hashCode()
        result = result * 31 + priority.hashCode()
        result = result * 31 + isReport.hashCode()
        result = result * 31 + isRetry.hashCode()
        result = result * 31 + cacheLogic.hashCode()
        result = result * 31 + width.hashCode()
        result = result * 31 + height.hashCode()
        result = result * 31 + preload.hashCode()
        result = result * 31 + animation.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadOption(drawableRes=" + drawableRes + ", loadingImage=" + loadingImage + ", failImage=" + failImage + ", clipStyle=" + clipStyle + ", radio=" + radio + ", priority=" + priority + ", isReport=" + isReport + ", retry=" + isRetry + ", cacheLogic=" + cacheLogic + ", width=" + width + ", height=" + height + ", preload=" + preload + ", animation=" + animation + ")"
    }
}
