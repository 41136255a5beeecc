/*
 * An abstract list item delegate that draws a protection purchase card from a BuyCardInfo. The
 * layout is fold, pad or normal: onCreateViewHolder picks it from the device and screen type and
 * records the choice in cardType, and onBindViewHolder reads cardType to set text sizes and to
 * load and place the banner image. Each bind runs in a fixed order: bindItem, bindHeader, day or
 * night text colours, bindContent, then resetContent, then the banner key is built and looked up
 * in bannerUrlMap. cardType, mContext, nightMode, bannerKey and bannerUrl are fields of the
 * delegate, not of a holder, so every holder it binds shares them and each holds whatever the
 * latest create or bind call wrote.
 */
package com.vivo.space.branotro.ui.delegate.buycard

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.customview.GradientColorTextView
import com.vivo.space.branotro.imageloader.BranotroGlideOption
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.DisplayUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.NightModeUtils
import config.ConfigManager
import device.DeviceUtils as AppConfig
import device.DeviceUtils as FoldScreenUtils
import imageloader.ImageLoader
import buycard.BuyCardInfo
import app.dimen.ResourceUtils

abstract class ProtectBuyCardDelegate : ItemViewDelegate<BuyCardInfo, ProtectBuyCardDelegate.ViewHolder>() {
    /**
     * Looks up the views that all three layouts must provide. findViewById returns a platform
     * type, and each property here is declared non-null, so a layout missing any of these ids
     * throws when the holder is built.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerImgLayout: RelativeLayout = view.findViewById(R.id.banner_img_layout)
        val bannerImage: ImageView = view.findViewById(R.id.banner_img_1)
        val bannerTitle: TextView = view.findViewById(R.id.banner_text1)
        val saveMoneyText: GradientColorTextView = view.findViewById(R.id.banner_save_money)
        val bannerText2: TextView = view.findViewById(R.id.banner_text2)
        val leftLayout: LinearLayout = view.findViewById(R.id.left_layout)
        val advantageOne: TextView = view.findViewById(R.id.advantage_one)
        val advantageContentOne: TextView = view.findViewById(R.id.advantage_content_one)
        val rightLayout: LinearLayout = view.findViewById(R.id.right_layout)
        val advantageTwo: TextView = view.findViewById(R.id.advantage_two)
        val advantageContentTwo: TextView = view.findViewById(R.id.advantage_content_two)
    }

    /**
     * Holds "fold", "pad" or "normal" for the layout most recently inflated by onCreateViewHolder,
     * not the layout of the holder being bound.
     */
    private var cardType: String = ""
    /**
     * Rebuilt on every bind as a theme prefix plus a screen suffix, such as "dark_fold_banner",
     * and then used as the key into bannerUrlMap.
     */
    protected var bannerKey: String = ""
    /**
     * Only overwritten when bannerUrlMap has a non-empty entry for the current key, so a missing
     * entry leaves the URL from an earlier bind in place and that banner is loaded again.
     */
    private var bannerUrl: String = ""
    /**
     * This class only reads the map; it takes entries through its protected access.
     */
    protected val bannerUrlMap = HashMap<String, String>()
    private var bannerImage:ImageView? = null
    private var bannerLayout: RelativeLayout? = null
    private var mContext: Context? = null
    /**
     * Copied from each bound item and exposed through isNightMode, while the text colours below
     * follow NightModeUtils for the stored context instead.
     */
    private var nightMode:Boolean = false
    protected val isNightMode:Boolean
        get() = nightMode

    abstract fun bindContent(holder: ViewHolder)

    abstract fun bindHeader(holder: ViewHolder)

    abstract fun bindItem(holder: ViewHolder, buyCardInfo: BuyCardInfo)

    abstract fun resetContent()

    /**
     * Fold layout only when the screen type is 1 on a non-pad device. A pad always gets the pad
     * layout whatever its screen type, and everything else gets the normal layout. Only the fold
     * branch inflates the large banner image that adjustBannerLayoutParams needs.
     */
    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view: View
        // The context stored here is the only source of mContext; every later bind step that needs
        // a context reads this field.
        mContext = context
        if (FoldScreenUtils.getScreenType(context) == 1 && !AppConfig.isPad()) {
            cardType = "fold"
            view = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_buy_large_card, parent, false)
            bannerImage = view.findViewById(R.id.banner_img_large)
            bannerLayout = view.findViewById(R.id.banner_protect_large_buy)
        } else if (AppConfig.isPad()) {
            cardType = "pad"
            view = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_buy_pad_card, parent, false)
            bannerLayout = view.findViewById(R.id.banner_protect_large_buy)
        } else {
            cardType = "normal"
            view = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_buy_card, parent, false)
        }
        return ViewHolder(view)
    }

    final override fun onBindViewHolder(holder: ViewHolder, itemData: BuyCardInfo) {
        // An item with no content or no orientation binds nothing at all, so a recycled holder
        // keeps showing the previous item's views.
        if (itemData.content == null || itemData.orientation == null) {
            return
        }
        nightMode = itemData.isNightMode

        bindItem(holder, itemData)
        bindHeader(holder)

        LogUtils.debug(TAG, " fitNightMode")
        // If no holder has been created yet, mContext is null and the colour and size changes are
        // skipped.
        mContext?.let { context ->
            if (NightModeUtils.isNightMode(context)) {
                holder.advantageOne.setTextColor(ResourceUtils.getColor2(LibR.color.color_80ffffff))
                holder.advantageContentOne.setTextColor(ResourceUtils.getColor2(LibR.color.color_e6ffffff))
                holder.advantageTwo.setTextColor(ResourceUtils.getColor2(LibR.color.color_80ffffff))
                holder.advantageContentTwo.setTextColor(ResourceUtils.getColor2(LibR.color.color_e6ffffff))
                holder.bannerTitle.setTextColor(ResourceUtils.getColor2(LibR.color.color_80ffffff))
                holder.saveMoneyText.setTextColor(ResourceUtils.getColor2(LibR.color.color_80ffffff))
                holder.bannerText2.setTextColor(ResourceUtils.getColor2(LibR.color.color_80ffffff))
            } else {
                holder.advantageOne.setTextColor(ResourceUtils.getColor2(LibR.color.color_7f8ea6))
                holder.advantageContentOne.setTextColor(ResourceUtils.getColor2(LibR.color.color_47576f))
                holder.advantageTwo.setTextColor(ResourceUtils.getColor2(LibR.color.color_7f8ea6))
                holder.advantageContentTwo.setTextColor(ResourceUtils.getColor2(LibR.color.color_47576f))
                holder.bannerTitle.setTextColor(ResourceUtils.getColor2(LibR.color.color_47576f))
                holder.saveMoneyText.setTextColor(ResourceUtils.getColor2(LibR.color.color_47576f))
                holder.bannerText2.setTextColor(ResourceUtils.getColor2(LibR.color.color_47576f))
            }
            // Only the normal card resizes the advantage text: 14dp on small screens and 18dp
            // otherwise, resolved to pixels and applied in COMPLEX_UNIT_PX.
            if (cardType == "normal") {
                if (AppConfig.isSmallScreen(context)) {
                    holder.advantageContentOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, context).toFloat())
                    holder.advantageContentTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, context).toFloat())
                } else {
                    holder.advantageContentOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp18, context).toFloat())
                    holder.advantageContentTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp18, context).toFloat())
                }
            }
        }

        bindContent(holder)

        // The banner key combines the theme prefix with the screen type
        bannerKey = ""
        // bannerKey is cleared before resetContent and the theme prefix is appended after it, so
        // any text resetContent puts into bannerKey ends up ahead of "daytime_" or "dark_".
        resetContent()
        mContext?.let { context ->
            bannerKey = bannerKey + if (!NightModeUtils.isNightMode(context)) "daytime_" else "dark_"
        }
        // The suffix checks the screen type again instead of reading cardType. A pad whose screen
        // type is not 2 keeps the pad layout but gets "normal_banner", giving a key such as
        // "daytime_normal_banner".
        mContext?.let { context ->
            bannerKey = bannerKey + if (FoldScreenUtils.getScreenType(context) == 1 && !AppConfig.isPad()) {
                "fold_banner"
            } else if (AppConfig.isPad() && FoldScreenUtils.getScreenType(context) == 2) {
                "pad_largeWidth_banner"
            } else {
                "normal_banner"
            }
        }
        LogUtils.debug(TAG, "setBannerDrawableUrl key = $bannerKey")

        // An empty key or a missing or empty map entry keeps the old bannerUrl, and while
        // bannerUrl is still empty no banner is loaded.
        if (!TextUtils.isEmpty(bannerKey) && !TextUtils.isEmpty(bannerUrlMap[bannerKey])) {
            bannerUrl = bannerUrlMap[bannerKey]!!
        }
        if (!TextUtils.isEmpty(bannerUrl)) {
            val orientation = itemData.orientation
            LogUtils.debug(TAG, " setBannerDrawable type = $cardType    orientation = $orientation ")
            when (cardType) {
                "fold" -> {
                    LogUtils.debug(TAG, " setFoldBannerDrawable orientation = $orientation ")
                    // The orientation is converted to an Int; adjustBannerLayoutParams treats 2 as
                    // landscape and any other value as portrait.
                    if (mContext != null && orientation != null) {
                        adjustBannerLayoutParams(holder, orientation.toInt(), bannerUrl)
                    }
                }

                "pad" -> {
                    LogUtils.debug(TAG, " setPadBannerDrawable  type = $cardType  orientation = $orientation ")
                    val context = mContext
                    if (context != null) {
                        // The stored context is cast to Activity, so a pad card created from a
                        // non-Activity context throws here.
                        val width: Int = DisplayUtils.getScreenWidth(context as Activity)
                        LogUtils.debug("ProtectDetailCardDelegate", "getPadSize  width = $width")
                        // Scale the banner against the reference pad width
                        var times = if (ConfigManager.getInstance().getScreenOrientation() == 2) {
                            // Example: in landscape on a 1280-pixel-wide screen, times = 1280 /
                            // 2560 = 0.5, so the banner height and top margin below are halved. In
                            // portrait on a 1600-pixel-wide screen, times = 1.
                            width / 2560.toFloat()
                        } else {
                            width / 1600.toFloat()
                        }
                        // A zero or negative width would give a zero or negative scale, which
                        // would collapse the banner, so the scale falls back to 1.
                        if (times <= 0f) {
                            times = 1f
                        }
                        LogUtils.debug(TAG, "setPadBannerDrawable times = $times")
                        // The pad layout must contain banner_protect_large_buy. If the lookup
                        // returns null, the cast to MarginLayoutParams below throws.
                        val bannerLayout: RelativeLayout? = holder.itemView.findViewById(R.id.banner_protect_large_buy)
                        ImageLoader.getInstance().loadImage(context, bannerUrl, holder.bannerImage,
                            BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER)
                        if (ConfigManager.getInstance().getScreenOrientation() == 2) {
                            // In landscape the banner area is times × dp413 high and the card sits
                            // times × dp245 below the top; portrait uses dp295 and dp160.
                            holder.bannerImgLayout.layoutParams.height = (times * ResourceUtils.getDimensionPixelSize(R.dimen.dp413, context)).toInt()
                            (bannerLayout?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (times * ResourceUtils.getDimensionPixelSize(LibR.dimen.dp245, context)).toInt()
                        } else {
                            holder.bannerImgLayout.layoutParams.height = (times * ResourceUtils.getDimensionPixelSize(LibR.dimen.dp295, context)).toInt()
                            (bannerLayout?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (times * ResourceUtils.getDimensionPixelSize(LibR.dimen.dp160, context)).toInt()
                        }
                    }
                }

                else -> {
                    // The normal card loads the banner into the holder's image without changing
                    // the layout.
                    LogUtils.debug(TAG, " setNormalBannerDrawable  type = $cardType")
                    val context = mContext
                    if (context != null) {
                        ImageLoader.getInstance().loadImage(context, bannerUrl, holder.bannerImage,
                            BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER)
                    }
                }
            }
        }
        // Pad text size depends on the real screen width in pixels compared with dp696: above it
        // the title and second line use sp22 and the savings amount sp34, otherwise sp14 and sp24.
        if (cardType == "pad") {
            LogUtils.debug(TAG, "setViewTextSize RealScreenWidth = ${DisplayUtils.getRealScreenWidth()}")
            mContext?.let { context ->
                if (DisplayUtils.getRealScreenWidth() > ResourceUtils.getDimensionPixelSize(LibR.dimen.dp696, context)) {
                    holder.bannerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp22, context).toFloat())
                    holder.bannerText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp22, context).toFloat())
                    holder.saveMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp34, context).toFloat())
                } else {
                    holder.bannerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp14, context).toFloat())
                    holder.bannerText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp14, context).toFloat())
                    holder.saveMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp24, context).toFloat())
                }
            }
        }
    }

    // Landscape (2) shows the large banner image, otherwise the holder's banner image
    private fun adjustBannerLayoutParams(holder: ViewHolder, orientation: Int, bannerUrl: String) {
        // Without a stored context the method returns before changing visibility or margins.
        val context = mContext ?: return
        LogUtils.debug(TAG, " adjustBannerLayoutParams orientation = $orientation   bannerImageUrl =$bannerUrl")
        // If the bound holder is not a fold card, there is no large image and nothing is
        // loaded.
        val largeImage: ImageView = holder.itemView.findViewById(R.id.banner_img_large) ?: return
        val bannerLayout: RelativeLayout? = holder.itemView.findViewById(R.id.banner_protect_large_buy)
        // Landscape hides the holder's banner image, shows the large one and sets a dp205 top
        // margin. Other orientations do the opposite with a dp181 margin, so only one of the two
        // images is visible and loaded.
        if (orientation == 2) {
            holder.bannerImage.visibility = View.GONE
            largeImage.visibility = View.VISIBLE
            bannerLayout?.let {
                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp205, mContext)
            }
            ImageLoader.getInstance().loadImage(context, bannerUrl, largeImage,
                BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER)
        } else {
            holder.bannerImage.visibility = View.VISIBLE
            largeImage.visibility = View.GONE
            bannerLayout?.let {
                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp181, mContext)
            }
            ImageLoader.getInstance().loadImage(context, bannerUrl, holder.bannerImage,
                BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER)
        }
    }

    /**
     * Returns the context captured by the latest onCreateViewHolder, or null if no holder has been
     * created yet.
     */
    protected fun getContext() = mContext

    companion object {
        private const val TAG = "ProtectBuyCardDelegate"
    }
}
