/*
 * Turns image load requests into Glide calls. loadImageInternal is the core: it either preloads at
 * low priority or builds RequestOptions from sentinel-coded arguments (placeholders, crop,
 * corners, cache, size, priority). It then loads either as a Drawable straight into a view or,
 * when a callback or progress listener is present, as a Bitmap into one of the two nested targets.
 * loadWithOptions unpacks a DownloadOption into that call, while the other public loaders build
 * small fixed option sets. The nested targets forward lifecycle events to LoadCallback and, when
 * progress is tracked, notify BaseChainHandler for the url whose handler loadImageInternal
 * registered.
 */
package app.image3

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.utils.BlurTransformation
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import app.image.LoadCallback
import app.image.ProgressListener
import app.progress.BaseChainHandler

class ImageLoadHelper {

    // 图片加载主入口（含预加载）
    fun loadImageInternal(
        context: Context?,
        url: String?,
        @DrawableRes resId: Int?,
        imageView: ImageView?,
        placeImage: Int,
        errorImage: Int,
        clip: DownsampleStrategy,
        radio: Int,
        priority: Priority,
        useFadeInOption: Boolean,
        crossFadeEnable: Boolean,
        loadCache: DiskCacheStrategy,
        overWidth: Int,
        overHeight: Int,
        callback: LoadCallback?,
        progressListener: ProgressListener?,
        loadListener: RequestListener<Drawable>? = null,
        preloadOnly: Boolean = false,
        useAnimation: Boolean = false
    ) {
        // A null context ends the call with no request and no callback.
        val ctx = context ?: return
        var options = RequestOptions()

        if (preloadOnly) {
            // Preload ignores every option, view and callback argument; the url wins, and resId is
            // used only when url is null.
            Glide.with(ctx).load(url ?: resId).priority(Priority.LOW).preload()
        } else {
            // 默认占位图，-200 表示不设置占位图
            when {
                // Order matters here. -200 in either argument is checked first, so placeImage -200
                // with a real errorImage still sets nothing. With placeImage 5 and errorImage -1,
                // only the placeholder is set. The defaults apply only when both are -1 and a view
                // exists.
                placeImage == -200 || errorImage == -200 -> {}
                placeImage != -1 || errorImage != -1 -> {
                    if (placeImage != -1) options.placeholder(placeImage)
                    if (errorImage != -1) options.error(errorImage)
                }
                else -> {
                    if (imageView != null) applyPlaceholderOptions(ctx, imageView, options)
                }
            }

            // 加载策略
            when (clip) {
                // NONE is the DownloadOption default, so an untouched option yields a center crop.
                // CENTER_OUTSIDE adds no transform, and any strategy not listed falls back to
                // center crop.
                DownsampleStrategy.NONE -> options.centerCrop()
                DownsampleStrategy.FIT_CENTER -> options.fitCenter()
                DownsampleStrategy.AT_MOST -> options.downsample(DownsampleStrategy.AT_MOST)
                DownsampleStrategy.AT_LEAST -> options.downsample(DownsampleStrategy.AT_LEAST)
                DownsampleStrategy.CENTER_OUTSIDE -> {}
                else -> options.centerCrop()
            }

            // 圆角
            if (radio != 0) options.transforms(CenterCrop(), RoundedCorners(radio))
            // AUTOMATIC is Glide's default strategy, so it is left unset.
            if (loadCache != DiskCacheStrategy.AUTOMATIC) options.diskCacheStrategy(loadCache)
            // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so both at that value loads at source size.
            // Mixed or non-positive values such as -1 leave Glide to size from the target.
            if (overWidth > 0 && overHeight > 0) options.override(overWidth, overHeight)
            else if (overWidth == Int.MIN_VALUE && overHeight == Int.MIN_VALUE) {
                options.override(overWidth, overHeight)
            }
            if (priority != Priority.NORMAL) options.priority(priority)

            // Without callbacks the load goes as a Drawable straight into the view. If the view is
            // null on this path, the builder is never started and nothing loads.
            if (progressListener == null && callback == null) {
                val builder: RequestBuilder<Drawable> = Glide.with(ctx).load(url ?: resId).apply(options)
                // Cross-fade comes only from useAnimation; the fade flags below work through
                // GlideImageListener instead.
                if (useAnimation) builder.transition(DrawableTransitionOptions.withCrossFade())
                if (loadListener != null) builder.addListener(loadListener)
                imageView?.let {
                    // loadWithOptions fills these two flags from DownloadOption's report and retry
                    // settings.
                    if (useFadeInOption || crossFadeEnable) {
                        builder.addListener(GlideImageListener(ctx, useFadeInOption, crossFadeEnable, url, options, it, 0, null))
                    }
                    builder.into(it)
                }
            } else {
                // 有回调时以 Bitmap 加载
                val builder = Glide.with(ctx).asBitmap().load(url ?: resId).apply(options)

                if (useFadeInOption || crossFadeEnable) {
                    imageView?.let {
                        builder.addListener(GlideImageListener(ctx, useFadeInOption, crossFadeEnable, url, options, it, 0, null))
                    }
                }

                // 进度监听
                if (ctx is Activity && progressListener != null) {
                    // Only Activity contexts register a progress handler; it is stored in
                    // BaseChainHandler.handlers under the url, and the targets below report to it
                    // through onStateChanged.
                    val handler = ActivityProgressListener(ctx, progressListener)
                    BaseChainHandler.handlers[url] = handler
                }

                // 绑定 View 或 自定义 Target
                if (imageView != null) {
                    // ViewTargetListener lets Glide size the request from the view, but it
                    // delivers the Bitmap only to the callback and never sets it on the view
                    // itself.
                    builder.into(ViewTargetListener(imageView, callback, progressListener, url))
                } else {
                    // CustomTarget accepts only positive sizes or Int.MIN_VALUE. Without a full
                    // positive override, the target therefore asks for the original size; for
                    // example, 200 by 0 falls back to original size.
                    val w = Int.MIN_VALUE
                    val h = Int.MIN_VALUE
                    if (overWidth > 0 && overHeight > 0) {
                        val ww = overWidth
                        val hh = overHeight
                        builder.into(ImageSizedTargetListener(ww, hh, callback, progressListener, url))
                    } else {
                        builder.into(ImageSizedTargetListener(w, h, callback, progressListener, url))
                    }
                }
            }
        }
    }

    // 设置默认占位图
    private fun applyPlaceholderOptions(context: Context?, imageView: ImageView?, options: RequestOptions) {
        // If either layout dimension is -2 (ViewGroup.LayoutParams.WRAP_CONTENT), the options are
        // left without a placeholder or error drawable. A null view, or one without layout params,
        // still gets them.
        if (context != null && LibExtendHelper.isContextNightMode(context)) {
            if (imageView?.layoutParams?.height == -2) return
            if (imageView?.layoutParams?.width == -2) return
            // Night mode uses the dark drawable for both error and placeholder; the day branch
            // mirrors it with the default drawable.
            options.error(R.drawable.space_lib_image_dark_radius)
            options.placeholder(R.drawable.space_lib_image_dark_radius)
        } else {
            if (imageView?.layoutParams?.height == -2) return
            if (imageView?.layoutParams?.width == -2) return
            options.error(R.drawable.space_lib_image_default_radius)
            options.placeholder(R.drawable.space_lib_image_default_radius)
        }
    }

    fun loadCenterCropImage(context: Context?, imageView: ImageView?, url: String?) {
        val ctx = context ?: return
        imageView ?: return
        var options = RequestOptions()
        options.centerCrop()
        applyPlaceholderOptions(ctx, imageView, options)
        Glide.with(ctx).load(url).apply(options).into(imageView)
    }

    // 使用预置的 DownloadBaseOption 配置加载
    fun loadImageWithBaseOption(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        option: DownloadBaseOption?,
        radius: Int
    ) {
        if (imageView != null && context != null) {
            val options: RequestOptions
            // A view that wraps content in either dimension uses the MAIN_OPTIONS_TOUMING entry
            // instead of the requested one. Whichever key is chosen must map to a RequestOptions
            // in NetImageLoader.getOptions(), or the cast throws.
            if (imageView.layoutParams.height != -2 && imageView.layoutParams.width != -2) {
                options = NetImageLoader.getOptions()[option] as RequestOptions
            } else {
                options = NetImageLoader.getOptions()[DownloadBaseOption.MAIN_OPTIONS_TOUMING] as RequestOptions
            }
            // A non-zero radius rounds corners after a center crop, while zero removes any
            // transformation the preset carried.
            if (radius != 0) {
                options.transforms(CenterCrop(), RoundedCorners(radius))
            } else {
                options.dontTransform()
            }
            Glide.with(context).load(url).apply(options).into(imageView)
        }
    }

    // 按 DownloadOption 加载
    fun loadWithOptions(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        option: DownloadOption?,
        callback: LoadCallback?,
        progressListener: ProgressListener?
    ) {
        if (option != null) {
            // Arguments line up with loadImageInternal's parameters: isReport and isRetry go to
            // the two fade flags, and no RequestListener is passed.
            loadImageInternal(context, url, option.getDrawableRes(), imageView,
                option.getLoadingImage(), option.getFailImage(), option.getClipStyle(),
                option.getRadio(), option.getPriority(), option.isReport(), option.isRetry(),
                option.getCacheLogic(), option.getWidth(), option.getHeight(),
                callback, progressListener, null, option.isPreload(), option.isAnimation())
        } else {
            // Without an option, every argument takes its no-op sentinel. The result is a
            // center-cropped load, with default placeholders when a view is given.
            loadImageInternal(context, url, null, imageView, -1, -1, DownsampleStrategy.NONE, 0, Priority.NORMAL, false, false, DiskCacheStrategy.AUTOMATIC, -1, -1, callback, progressListener)
        }
    }

    fun loadTransformedImage(activity: ForumBaseActivity, url: String?, imageView: SpaceImageView, blurTransformation: BlurTransformation) {
        val options = RequestOptions()
        options.centerCrop()
        // The blur transformation is set on the center-crop options; placeholders then follow the
        // same night-mode and WRAP_CONTENT rules as the other loaders.
        options.transform(blurTransformation)
        applyPlaceholderOptions(activity, imageView, options)
        Glide.with(activity as Context).load(url).apply(options).into(imageView)
    }

    fun loadImageToTarget(context: Context?, url: String?, target: AppCompatImageView) {
        val ctx = context ?: return
        var options = RequestOptions()
        options.centerCrop()
        applyPlaceholderOptions(ctx, target, options)
        // The request goes into an ImageViewTarget wrapper around the view rather than into the
        // view directly.
        Glide.with(ctx).load(url).apply(options).into(ImageViewTarget(target))
    }

    // 监听器类
    class ViewTargetListener(
        imageView: ImageView,
        private val loadCallback: LoadCallback?,
        private val progressListener: ProgressListener?,
        private val imageUrl: String?
    ): ViewTarget<ImageView, Bitmap>(imageView) {
        /**
         * Clearing is forwarded only to the callback; unlike the other events, progress state is
         * not reported here.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            loadCallback?.onLoadCleared()
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            // The super call keeps ViewTarget's own start handling before the callback runs.
            super.onLoadStarted(placeholder)
            loadCallback?.onLoadStarted()
            if (progressListener != null) {
                BaseChainHandler.onStateChanged(imageUrl)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            loadCallback?.onLoadFailed()
            if (progressListener != null) {
                BaseChainHandler.onStateChanged(imageUrl)
            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            loadCallback?.onBitmapLoaded(resource)
            if (progressListener != null) {
                BaseChainHandler.onStateChanged(imageUrl)
            }
        }

        /**
         * Lifecycle destroy notifies BaseChainHandler for the url, although no LoadCallback method
         * is called.
         */
        override fun onDestroy() {
            progressListener?.let { BaseChainHandler.onStateChanged(imageUrl) }
        }
    }

    /**
     * Fixed-size Bitmap target for loads without a view; loadImageInternal supplies either a
     * positive override or Int.MIN_VALUE for original size.
     */
    class ImageSizedTargetListener(
        width: Int,
        height: Int,
        private val loadCallback: LoadCallback?,
        private val progressListener: ProgressListener?,
        private val imageUrl: String?
    ): CustomTarget<Bitmap>(width, height) {

        /**
         * As in ViewTargetListener, clearing reaches only the callback, which must stop using any
         * Bitmap it received, as Glide requires for CustomTarget.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            loadCallback?.onLoadCleared()
        }

        /**
         * Unlike ViewTargetListener, this makes no super call, and the placeholder drawable is
         * ignored.
         */
        override fun onLoadStarted(placeholder: Drawable?) {

            loadCallback?.onLoadStarted()
            if (progressListener != null) {
                BaseChainHandler.onStateChanged(imageUrl)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            loadCallback?.onLoadFailed()
            if (progressListener != null) {
                BaseChainHandler.onStateChanged(imageUrl)
            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            loadCallback?.onBitmapLoaded(resource)
            if (progressListener != null) {
                BaseChainHandler.onStateChanged(imageUrl)
            }
        }

        override fun onDestroy() {
            progressListener?.let { BaseChainHandler.onStateChanged(imageUrl) }
        }
    }
}
