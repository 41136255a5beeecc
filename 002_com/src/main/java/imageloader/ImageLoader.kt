package imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vivo.payment.imageloader.PaymentGlideOption
import com.vivo.space.alsavex.utils.HardwareGlideOption
import com.vivo.space.branotro.imageloader.BranotroGlideOption
import com.vivo.space.component.imageloader.ComponentGlideOption
import com.vivo.space.core.imageloader.CoreGlideOption
import com.vivo.space.fenlalin.utils.FenlaLinGlideOption
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.imageloader.SearchGlideOption
import com.vivo.space.service.utils.imageloader.ServiceGlideOption
import com.vivo.space.shop.imageloader.ShopGlideOption
import com.vivo.space.utils.imageloader.MainGlideOption
import com.vivo.space.weex.extend.WeexGlideOption
import app.image.LoadCallback
import app.image3.NetImageLoader
import image.glide.RequestOptionsRegistry

/**
 * The app's image loader. A load names its options by a key (an OPTION of one of the
 * GlideOption registries or a DownloadBaseOption), by Glide options, or by ImageLoadOptions.
 * Loads into a finishing or destroyed Activity are skipped, and a failing load is logged, never
 * thrown.
 */
object ImageLoader {

    private const val TAG = "VivoImageLoader"

    /**
     * Every registry's options under their keys, built on first use.
     */
    private val optionsByKey: HashMap<Any, Any> by lazy {
        val map = HashMap<Any, Any>()
        val registries: List<RequestOptionsRegistry> = listOf(
            MainGlideOption(), ForumGlideOption(), ShopGlideOption(), SearchGlideOption(),
            BranotroGlideOption(), ComponentGlideOption(), ServiceGlideOption(), CoreGlideOption(),
            PaymentGlideOption(), HardwareGlideOption(), FenlaLinGlideOption(), WeexGlideOption()
        )
        for (registry in registries) {
            @Suppress("UNCHECKED_CAST")
            map.putAll(registry.getOptionsByKey() as Map<Any, Any>)
        }
        @Suppress("UNCHECKED_CAST")
        map.putAll(NetImageLoader.getOptions() as Map<Any, Any>)
        map
    }

    @JvmStatic
    fun getInstance(): ImageLoader = this

    @JvmStatic
    fun get(): ImageLoader = this

    /**
     * The Glide instance that runs the loads.
     */
    @JvmStatic
    fun getLoader(): Glide = Glide.get(BaseApplication.getInstance())

    /**
     * The Glide options an option stands for: the options themselves, those built from
     * ImageLoadOptions, or those registered under a key. Null for an unknown key.
     */
    @JvmStatic
    fun requestOptionsOf(option: Any?): BaseRequestOptions<*>? = when (option) {
        null -> null
        is BaseRequestOptions<*> -> option
        is ImageLoadOptions -> option.toRequestOptions()
        else -> optionsByKey[option] as? BaseRequestOptions<*>
    }

    private fun canLoad(context: Context?): Boolean {
        if (context == null) return false
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }

    private fun display(
        context: Context?,
        model: Any?,
        imageView: ImageView?,
        options: BaseRequestOptions<*>?,
        gif: Boolean = false
    ) {
        if (imageView == null || !canLoad(context)) {
            LogUtils.warn(TAG, "skip load url = $model imageView = $imageView context = $context")
            return
        }
        try {
            val manager = Glide.with(context!!)
            var builder: RequestBuilder<*> = if (gif) manager.asGif().load(model) else manager.load(model)
            if (options != null) builder = builder.apply(options)
            builder.into(imageView)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "load error url = $model", e)
        }
    }

    private fun withPriority(options: BaseRequestOptions<*>?, priority: Priority): RequestOptions {
        val result = RequestOptions().priority(priority)
        return if (options != null) result.apply(options) else result
    }

    /**
     * Loads url at the view's size with the default placeholder.
     */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        NetImageLoader.display(context, imageView, url)
    }

    @JvmStatic
    fun loadImage(context: Context?, imageView: ImageView?, url: String?) {
        NetImageLoader.display(context, imageView, url)
    }

    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        display(context, url, imageView, requestOptionsOf(option))
    }

    /**
     * Two resource ids (as aapt gives them, 0x01000000 and up) are the placeholder and the error
     * image; other values are the size to load at.
     */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, first: Int, second: Int) {
        val options = RequestOptions()
        if (first >= 0x01000000 && second >= 0x01000000) {
            options.placeholder(first).error(second)
        } else if (first > 0 && second > 0) {
            options.override(first, second)
        }
        display(context, url, imageView, options)
    }

    /**
     * A DownloadBaseOption goes to the download loader with its corner radius; other keys load
     * with their registered options.
     */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, option: Any?, radius: Int) {
        if (option is com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption) {
            NetImageLoader.displayWithOption(context, url, imageView, option, radius)
        } else {
            display(context, url, imageView, requestOptionsOf(option))
        }
    }

    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, option: Any?, priority: Priority) {
        display(context, url, imageView, withPriority(requestOptionsOf(option), priority))
    }

    /**
     * Loads url, or resId where url is null, with the given placeholder and error images (-1: the
     * default ones), corner radius and padding inside the view.
     */
    @JvmStatic
    fun loadImage(
        context: Context?,
        url: String?,
        resId: Int? = null,
        imageView: ImageView?,
        loadingImage: Int = -1,
        errorImage: Int = -1,
        padding: Int = 0,
        roundCorner: Int = 0
    ) {
        if (imageView == null) return
        if (padding > 0) imageView.setPadding(padding, padding, padding, padding)
        val options = ImageLoadOptions()
        options.placeHolderResId = loadingImage
        options.errorImageResId = errorImage
        options.corners = roundCorner
        display(context, url ?: resId, imageView, options.toRequestOptions())
    }

    /**
     * Loads url, or resId where url is null, with big rounded corners of round_big pixels.
     */
    @JvmStatic
    fun load(context: Context?, url: String?, resId: Int? = null, imageView: ImageView?, round_big: Int = 0) {
        loadImage(context, url, resId, imageView, roundCorner = round_big)
    }

    @JvmStatic
    fun load(context: Context?, imageView: ImageView?, url: String?) {
        NetImageLoader.display(context, imageView, url)
    }

    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        loadImage(context, url, imageView, option)
    }

    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView?, option: Any?, radius: Int) {
        loadImage(context, url, imageView, option, radius)
    }

    @JvmStatic
    fun displayImage(context: Context?, imageView: ImageView?, url: String?) {
        NetImageLoader.display(context, imageView, url)
    }

    @JvmStatic
    fun displayImage(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        loadImage(context, url, imageView, option)
    }

    @JvmStatic
    fun loadImageWithOption(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        loadImage(context, url, imageView, option)
    }

    @JvmStatic
    fun loadImageWithOptions(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        loadImage(context, url, imageView, option)
    }

    @JvmStatic
    fun loadImageWithRequestOptions(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        loadImage(context, url, imageView, option)
    }

    @JvmStatic
    fun loadWithOptions(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        loadImage(context, url, imageView, option)
    }

    /**
     * The given options over the default placeholder and error images.
     */
    @JvmStatic
    fun loadWithDefaults(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        val options = RequestOptions()
            .placeholder(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second)
            .error(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second)
        val given = requestOptionsOf(option)
        display(context, url, imageView, if (given != null) options.apply(given) else options)
    }

    @JvmStatic
    fun loadImageWithOptionAndFlags(context: Context?, url: String?, imageView: ImageView?, option: Any?, flags: Int) {
        loadImage(context, url, imageView, option, flags)
    }

    @JvmStatic
    fun loadOptionImage(context: Context?, url: String?, imageView: ImageView?, option: Any?, flags: Int) {
        loadImage(context, url, imageView, option, flags)
    }

    /**
     * Rounds the corners by radius pixels on top of the key's options.
     */
    @JvmStatic
    fun loadRoundedImage(context: Context?, url: String?, imageView: ImageView?, option: Any?, radius: Int) {
        val options = RequestOptions()
        val given = requestOptionsOf(option)
        val merged = if (given != null) options.apply(given) else options
        @Suppress("UNCHECKED_CAST")
        val crop = merged.transformations[Bitmap::class.java] as? com.bumptech.glide.load.Transformation<Bitmap>
        // RoundedCorners throws for a radius of 0 or less, so it is built only past that check.
        val rounded = if (radius > 0) com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius) else null
        display(context, url, imageView, if (rounded != null) (if (crop != null) merged.transform(crop, rounded) else merged.transform(rounded)) else merged)
    }

    /**
     * Loads with the default placeholder, centre-cropped.
     */
    @JvmStatic
    fun loadDefaultImage(context: Context?, url: String?, imageView: ImageView?) {
        NetImageLoader.display(context, imageView, url)
    }

    /**
     * A video cover: fitted inside the view, no placeholder over the player.
     */
    @JvmStatic
    fun loadCoverImage(context: Context?, url: String?, imageView: ImageView?) {
        display(context, url, imageView, RequestOptions().fitCenter())
    }

    @JvmStatic
    fun loadImageWithListener(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        option: Any?,
        listener: Any?
    ) {
        if (imageView == null || !canLoad(context)) return
        try {
            var builder = Glide.with(context!!).load(url)
            val options = requestOptionsOf(option)
            if (options != null) builder = builder.apply(options)
            if (listener is com.bumptech.glide.request.RequestListener<*>) {
                @Suppress("UNCHECKED_CAST")
                builder = builder.addListener(listener as com.bumptech.glide.request.RequestListener<Drawable>)
            }
            builder.into(imageView)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "load error url = $url", e)
        }
    }

    /**
     * Shows the first frame only: an animated image stays still.
     */
    @JvmStatic
    fun loadStaticImage(context: Context?, imageView: ImageView?, url: String?) {
        if (imageView == null || !canLoad(context)) return
        try {
            Glide.with(context!!).asBitmap().load(url).into(imageView)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "load error url = $url", e)
        }
    }

    /**
     * Plays an animated image (GIF or animated WebP); a still one shows as it is.
     */
    @JvmStatic
    fun loadAnimatedImage(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        display(context, url, imageView, requestOptionsOf(option))
    }

    /**
     * Loads url as a bitmap and waits for it; null when it fails. Must not run on the main thread.
     */
    @JvmStatic
    fun loadBitmap(context: Context?, url: String?): Bitmap? {
        if (context == null || url.isNullOrEmpty()) return null
        return try {
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "load bitmap error url = $url", e)
            null
        }
    }

    @JvmStatic
    fun loadGif(context: Context?, url: String?, imageView: ImageView?, option: Any?) {
        display(context, url, imageView, requestOptionsOf(option), gif = true)
    }

    /**
     * Warms the cache with url at low priority; nothing is shown.
     */
    @JvmStatic
    fun preloadImage(context: Context?, url: String?, option: Any?) {
        if (url.isNullOrEmpty() || !canLoad(context)) return
        try {
            Glide.with(context!!).load(url).apply(withPriority(requestOptionsOf(option), Priority.LOW)).preload()
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "preload error url = $url", e)
        }
    }

    /**
     * Loads url and sets it as the view's background.
     */
    @JvmStatic
    fun loadViewBackground(context: Context?, url: String?, option: Any?, view: View?) {
        if (view == null || !canLoad(context)) return
        try {
            var builder = Glide.with(context!!).load(url)
            val options = requestOptionsOf(option)
            if (options != null) builder = builder.apply(options)
            builder.into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (errorDrawable != null) view.background = errorDrawable
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    view.background = placeholder
                }
            })
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "load background error url = $url", e)
        }
    }

    /**
     * Loads url as a bitmap of width x height (Glide's SIZE_ORIGINAL or a non-positive size: the
     * source size) and hands it to callback: an app.image.LoadCallback, ImageLoadCallback or
     * image.ImageLoadCallback.
     */
    @JvmStatic
    fun loadBitmap(context: Context?, url: String?, option: Any?, callback: Any?, width: Int, height: Int) {
        loadBitmap(context, url, option, callback, null, width, height)
    }

    @JvmStatic
    fun loadBitmap(context: Context?, url: String?, option: Any?, callback: Any?) {
        loadBitmap(context, url, option, callback, null, Int.MIN_VALUE, Int.MIN_VALUE)
    }

    @JvmStatic
    fun loadBitmap(
        context: Context?,
        url: String?,
        option: Any?,
        callback: Any?,
        transformation: Any?,
        width: Int,
        height: Int
    ) {
        if (url.isNullOrEmpty() || !canLoad(context)) return
        val w = if (width > 0) width else Int.MIN_VALUE
        val h = if (height > 0) height else Int.MIN_VALUE
        try {
            var builder = Glide.with(context!!).asBitmap().load(url)
            val options = requestOptionsOf(option)
            if (options != null) builder = builder.apply(options)
            if (transformation is com.bumptech.glide.load.Transformation<*>) {
                @Suppress("UNCHECKED_CAST")
                builder = builder.transform(transformation as com.bumptech.glide.load.Transformation<Bitmap>)
            }
            builder.into(BitmapCallbackTarget(w, h, callback))
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "load bitmap error url = $url", e)
        }
    }

    @JvmStatic
    fun loadWithCallback(
        context: Context?,
        url: String?,
        option: Any?,
        callback: Any?,
        transformation: Any?,
        width: Int,
        height: Int
    ) {
        loadBitmap(context, url, option, callback, transformation, width, height)
    }

    /**
     * Like loadBitmap, the second argument being the key.
     */
    @JvmStatic
    fun loadImage(
        context: Context?,
        url: String?,
        option: Any?,
        callback: Any?,
        transformation: Any?,
        width: Int,
        height: Int
    ) {
        loadBitmap(context, url, option, callback, transformation, width, height)
    }

    @JvmStatic
    fun loadImage(context: Context?, url: String?, option: ImageLoadOptions?, callback: Any?) {
        loadBitmap(context, url, option, callback, null, Int.MIN_VALUE, Int.MIN_VALUE)
    }

    /**
     * The engine that runs the loads.
     */
    @JvmStatic
    fun getEngine(): Any = imageengine.ImageLoadEngine

    /**
     * The cached bitmap of url, or null when it is not in the cache. Must not run on the main
     * thread.
     */
    @JvmStatic
    fun getBitmapFromCache(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            Glide.with(BaseApplication.getInstance()).asBitmap().load(url)
                .apply(RequestOptions().onlyRetrieveFromCache(true)).submit().get()
        } catch (e: Exception) {
            LogUtils.warn(TAG, "no cached bitmap for $url")
            null
        }
    }

    @JvmStatic
    fun pause() {
        Glide.with(BaseApplication.getInstance()).pauseRequests()
    }

    @JvmStatic
    fun resume() {
        Glide.with(BaseApplication.getInstance()).resumeRequests()
    }

    /**
     * Cancels every load that runs for the application context.
     */
    @JvmStatic
    fun cancelAll() {
        Glide.with(BaseApplication.getInstance()).pauseAllRequests()
    }

    /**
     * Reports each bitmap load event to a callback of any of the app's callback types.
     */
    private class BitmapCallbackTarget(width: Int, height: Int, private val callback: Any?) :
        CustomTarget<Bitmap>(width, height) {

        override fun onLoadStarted(placeholder: Drawable?) {
            when (callback) {
                is LoadCallback -> callback.onLoadStarted()
                is ImageLoadCallback -> callback.onLoadStarted()
                is image.ImageLoadCallback -> callback.onLoadStart()
                is loadlistener.ImageLoadListener -> callback.onLoadStart()
                is imageloading.ImageLoadListener -> callback.onLoadingStarted()
            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            when (callback) {
                is LoadCallback -> callback.onBitmapLoaded(resource)
                is ImageLoadCallback -> {
                    callback.onBitmapLoaded(resource)
                    callback.onLoadSuccess(resource)
                }
                is image.ImageLoadCallback -> callback.onLoadSuccess(resource)
                is loadlistener.ImageLoadListener -> callback.onLoadSuccess(resource)
                is imageloading.ImageLoadListener -> callback.onLoadingComplete(resource)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            when (callback) {
                is LoadCallback -> callback.onLoadFailed()
                is ImageLoadCallback -> callback.onLoadFailed()
                is image.ImageLoadCallback -> callback.onLoadFailed()
                is loadlistener.ImageLoadListener -> callback.onLoadFailed()
                is imageloading.ImageLoadListener -> callback.onLoadingFailed()
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            when (callback) {
                is LoadCallback -> callback.onLoadCleared()
                is ImageLoadCallback -> {
                    callback.onLoadCleared()
                    callback.onLoadCancelled()
                }
                is image.ImageLoadCallback -> callback.onLoadCancel()
            }
        }
    }
}
