package imageloader

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The settings of one load, turned into Glide options by toRequestOptions. A resource id of -1
 * (or 0) means none.
 */
class ImageLoadOptions @JvmOverloads constructor(var imageType: Int = TYPE_DEFAULT) {

    var placeHolderResId = -1
    var errorImageResId = -1

    /**
     * Corner radius in pixels; 0 keeps the corners square.
     */
    var corners = 0
    var crossFade = true
    var scaleEnabled = true
    var skipPadAdapt = false
    var isFixedSize = false

    /**
     * Null leaves Glide's disk cache strategy as it is.
     */
    var cacheLogic: DiskCacheStrategy? = null

    fun setPlaceholder(resId: Int) {
        placeHolderResId = resId
    }

    fun setPlaceholderRes(resId: Int) {
        placeHolderResId = resId
    }

    fun setErrorRes(resId: Int) {
        errorImageResId = resId
    }

    fun setRadius(radius: Int) {
        corners = radius
    }

    fun setRoundRadius(radius: Int) {
        corners = radius
    }

    /**
     * The image keeps its own scale instead of being cropped to the view.
     */
    fun disableScale() {
        scaleEnabled = false
    }

    fun setFixedSize() {
        isFixedSize = true
    }

    fun toRequestOptions(): RequestOptions {
        val options = RequestOptions()
        if (placeHolderResId > 0) options.placeholder(placeHolderResId)
        if (errorImageResId > 0) options.error(errorImageResId)
        when {
            imageType == TYPE_CIRCLE -> options.circleCrop()
            corners > 0 -> options.transform(CenterCrop(), RoundedCorners(corners))
            scaleEnabled -> options.centerCrop()
            else -> options.dontTransform()
        }
        if (!crossFade) options.dontAnimate()
        cacheLogic?.let { options.diskCacheStrategy(it) }
        return options
    }

    companion object {
        const val TYPE_DEFAULT = 0

        /**
         * Cropped to a circle, as avatars are shown.
         */
        const val TYPE_CIRCLE = 3
    }
}

/**
 * The name older callers give the load settings.
 */
typealias ImageLoadOption = ImageLoadOptions
