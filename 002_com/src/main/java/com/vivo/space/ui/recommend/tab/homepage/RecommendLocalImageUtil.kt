/*
 * Shows an image in an ImageView and picks the loading path from the kind of URL and from the
 * state that RecommendCacheDataManager reports. A non-http value is treated as a drawable name.
 * With a source tag and a non-negative position, that name is also stored in a per-source map
 * keyed by position. Later, when network data has loaded and the cache type is
 * TYPE_LOCAL_DATA_LOAD, an http URL for the same source and position takes the stored drawable as
 * its loading and failure image, and the entry is then removed. So the local call for a slot must
 * come before the http call if that placeholder is to apply. The maps live in the shared
 * singleton, so every caller sees the same entries.
 */
package com.vivo.space.ui.recommend.tab.homepage

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import app.image3.DownloadOption
import app.image3.NetImageLoader
import com.bumptech.glide.Priority
import com.vivo.space.R
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LibExtendHelper

class RecommendLocalImageUtil {

    private val tabImageUrls: HashMap<Int, String> = hashMapOf()

    /**
     * Position-keyed drawable names for each source. Each entry is written when a local name is
     * shown and is used up by the first matching network load in cached-data mode.
     */
    private val doubleIconUrls: HashMap<Int, String> = hashMapOf()

    private val topBannerUrls: HashMap<Int, String> = hashMapOf()

    private val newProductBannerUrls: HashMap<Int, String> = hashMapOf()

    companion object {
        private const val TAG = "RecommendLocalImageUtil"

        // Source tags passed as fromWhere. Any other value stores nothing and finds no default
        // image.
        private const val FROM_NEW_PRODUCT_BANNER = "NEW_PRODUCT_BANNER"
        private const val FROM_NAV = "TAB"
        private const val FROM_DOUBLE_ICON = "DOUBLE_ICON"
        private const val FROM_TOP_BANNER = "TOP_BANNER"

        // 单例实现
        @JvmStatic
        val instance: RecommendLocalImageUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RecommendLocalImageUtil() }

        // Resolves a drawable name to a resource id in the app's own package. The result is null
        // for a null or empty name, or when lookup throws. getIdentifier returns 0 for a name with
        // no matching resource, so callers must also treat 0 as not found.
        fun getDrawableId(context: Context, drawableName: String?): Int? {
            UiUtil.logByLevel(
                """getDrawableId  drawableName = $drawableName""",
                TAG,
                "d"
            )
            var id: Int? = null
            try {
                id = if (!drawableName.isNullOrEmpty()) {
                    context.resources.getIdentifier(
                        drawableName, "drawable", context.packageName
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                UiUtil.logByLevel(
                    """getDrawableId e = $e """,
                    TAG,
                    "e"
                )
                id = null
            }
            UiUtil.logByLevel(
                """getDrawableId id = $id """,
                TAG,
                "d"
            )
            return id
        }
    }

    /**
     * Gives null for the TAB source and for unknown tags, because only three of the maps are
     * consulted.
     */
    private fun getDefaultImg(fromWhere: String?, position: Int): String? {
        return when (fromWhere) {
            FROM_TOP_BANNER -> topBannerUrls[position]
            FROM_DOUBLE_ICON -> doubleIconUrls[position]
            FROM_NEW_PRODUCT_BANNER -> newProductBannerUrls[position]
            else -> null
        }
    }

    /**
     * Removing the entry makes a stored default apply to one network load only for that source and
     * position.
     */
    private fun removeDefaultImg(fromWhere: String?, position: Int) {
        UiUtil.logByLevel(
            """removeDefaultImg fromWhere = $fromWhere  position = $position""",
            TAG,
            "d"
        )
        when (fromWhere) {
            FROM_TOP_BANNER -> topBannerUrls.remove(position)
            FROM_DOUBLE_ICON -> doubleIconUrls.remove(position)
            FROM_NEW_PRODUCT_BANNER -> newProductBannerUrls.remove(position)
        }
    }

    fun displayImageForDownload(
        context: Context,
        imageUrl: String?,
        imageView: ImageView?,
        option: DownloadOption?,
        fromWhere: String?,
        position: Int?
    ) {
        // A null or empty URL returns before anything is set on the view. The elvis on the next
        // line only narrows the type.
        if (TextUtils.isEmpty(imageUrl)) {
            return
        }
        val url: String = imageUrl ?: return

        // A null view skips everything, including storing the drawable name.
        imageView?.let { view ->
            val cacheType =
                RecommendCacheDataManager.getInstance().cacheType
            val currentType =
                RecommendCacheDataManager.getInstance().currentType
            val isNetData =
                RecommendCacheDataManager.getInstance().isCurrentNetDataLoad()
            UiUtil.logByLevel(
                """displayImageForDownload url = $url fromDualRowNav = $fromWhere isNetData = $isNetData cacheType = $cacheType currentType = $currentType position = $position""",
                TAG,
                "d"
            )

            // 是否夜间模式
            val night = LibExtendHelper.isContextNightMode(context)
            // 图片加载失败占位图
            val failRes =
                if (night) R.drawable.space_lib_image_loading_fail_night else R.drawable.space_lib_image_loading_fail_day
            // The caller's option is changed in place; a null option is replaced by a fresh
            // DownloadOption().
            val opt = (if (option != null) option else DownloadOption())
            // Setting the day/night failure image first gives every later branch a fallback. The
            // cached-data branch may overwrite it.
            opt.setFailImage(failRes)

            // "https" also starts with "http", so both schemes take the network branches. Any
            // other value is looked up as a drawable name.
            if (!url.startsWith("http")) {
                // 本地缓存图片
                if (!TextUtils.isEmpty(fromWhere)
                    && !TextUtils.isEmpty(url)
                    && position != null
                    && position >= 0
                ) {
                    UiUtil.logByLevel(
                        """setDefaultImg url = $url  fromWhere = $fromWhere  position = $position""",
                        TAG,
                        "d"
                    )
                    // A non-empty tag outside these four stores nothing. TAB names go to
                    // tabImageUrls.
                    when (fromWhere) {
                        FROM_NAV -> tabImageUrls[position] = url
                        FROM_DOUBLE_ICON -> doubleIconUrls[position] = url
                        FROM_TOP_BANNER -> topBannerUrls[position] = url
                        FROM_NEW_PRODUCT_BANNER -> newProductBannerUrls[position] = url
                    }
                }

                val id = getDrawableId(context, url)
                // An id of 0 or null loads nothing, so the view keeps whatever it showed before.
                if (id != null && id != 0) {
                    // 是否为默认的本地占位图
                    UiUtil.logByLevel(
                        """displayImageForDownload  drawable not null""",
                        TAG,
                        "d"
                    )
                    opt.setDrawableRes(id)
                    // The URL is null because the image comes from the drawable resource set on
                    // the option.
                    NetImageLoader.displayWithCallback(context, null, view, opt)
                } else {
                    UiUtil.logByLevel(
                        """displayImageForDownload  drawable null""",
                        TAG,
                        "d"
                    )
                }

            } else if (isNetData
                && url.startsWith("http")
                && cacheType == "TYPE_LOCAL_DATA_LOAD" ) {// 缓存数据模式下，需要做图片默认处理
                // Example: an earlier call with "TOP_BANNER", position 2 and a local name stored
                // that name. Now an http URL for "TOP_BANNER" at position 2 finds the name and
                // resolves it to an id. The id becomes the loading and failure image, and the
                // entry is removed, so a second http load for that slot gets no stored default.
                var defaultImgUrl: String?
                UiUtil.logByLevel(
                    """displayImageForDownload  position = $position fromWhere =$fromWhere """,
                    TAG,
                    "d"
                )
                if (position != null && position >= 0 && !TextUtils.isEmpty(fromWhere)) {
                    defaultImgUrl = getDefaultImg(fromWhere, position)
                    UiUtil.logByLevel(
                        """getDefaultImg fromWhere = $fromWhere  position = $position""",
                        TAG,
                        "d"
                    )
                    val defaultImgRes = getDrawableId(context, defaultImgUrl)
                    UiUtil.logByLevel(
                        """displayImageForDownload defaultImgUrl = $defaultImgUrl  defaultImgRes = $defaultImgRes""",
                        TAG,
                        "d"
                    )
                    if (!TextUtils.isEmpty(defaultImgUrl)
                        && defaultImgRes != null
                    ) {
                        removeDefaultImg(fromWhere, position)
                        opt.setLoadingImage(defaultImgRes)
                        opt.setFailImage(defaultImgRes)
                    }
                }
                if(url.startsWith("http")){
                    NetImageLoader.displayWithCallback(context, url, view, opt)
                }

            } else if (isNetData) { // 远程拉取的数据，直接展示
                // The animated path is used only for DOUBLE_ICON, and only while the preference
                // "space_cc_gif_test" is true, which is also its default. Here the context must be
                // an Activity for the cast on the next line.
                if (url.isNotEmpty() && fromWhere == FROM_DOUBLE_ICON && CachePreferences.getInstance()
                        .getBoolean("space_cc_gif_test", true)
                ) {
                    val activity = context as Activity
                    // A finishing or destroyed activity gets no load at all, so the view is left
                    // unchanged.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The mask (4|16|32|256|2048|4096|8192|16384|65536) leaves every argument
                        // but the view and the gif flag at its default.
                        NetImageLoader.displayFull(
                            activity,
                            url, null, view, 0, 0, null, null, 0, 0, null, null,
                            true, 96564)
                    }
                } else {
                    NetImageLoader.displayWithCallback(context, url, view, opt)
                }
            } else { // isNetData == false
                // Without network data, the failure drawable also serves as the loading image, so
                // the view shows it until the URL loads.
                opt.setLoadingImage(failRes)
                NetImageLoader.displayWithCallback(context, url, view, opt)
            }
        }
    }
}
