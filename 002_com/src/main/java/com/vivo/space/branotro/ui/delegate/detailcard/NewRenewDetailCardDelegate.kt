/*
 * Configures one kind of protection detail card on top of the inherited ProtectDetailCardDelegate.
 * It gives that class a cache-key prefix and a table of banner URLs, sizes the banner and places
 * the text views for the current layout type, fills in the title and price text, and sets the
 * status background. The init block fills the inherited bannerUrlMap when the object is built.
 * prepareBannerKey rewrites the inherited bannerKey. The base class decides when the overrides are
 * called. applyOrientation and reportStatus do nothing when the inherited context is null.
 */
package com.vivo.space.branotro.ui.delegate.detailcard

import app.util.AppUtils
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.RelativeLayout
import com.vivo.space.branotro.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.telsatia.ProtectDetailCard
import app.dimen.ResourceUtils

/**
 * Fits this card's banners, dimensions, text, click handling and status drawable into
 * ProtectDetailCardDelegate through overrides, and shares the inherited holder fields and banner
 * map.
 */
class NewRenewDetailCardDelegate : ProtectDetailCardDelegate() {

    companion object {
        /**
         * prepareBannerKey puts this prefix in front of bannerKey, and every BANNER_n_KEY below
         * starts with the same text.
         */
        private const val CACHE_KEY = "new_renew_"
        /**
         * There are six cache keys, and the init block maps each one to the BANNER_n_URL with the
         * same number.
         */
        private const val BANNER_1_KEY = "new_renew_daytime_normal_banner"
        private const val BANNER_2_KEY = "new_renew_dark_normal_banner"
        private const val BANNER_3_KEY = "new_renew_daytime_fold_banner"
        private const val BANNER_4_KEY = "new_renew_dark_fold_banner"
        private const val BANNER_5_KEY = "new_renew_daytime_pad_largeWidth_banner"
        private const val BANNER_6_KEY = "new_renew_dark_pad_largeWidth_banner"

        private const val BANNER_1_URL =
            "https://files.example/client/file/get/ew_new_renew_detail_banner"
        private const val BANNER_2_URL =
            "https://files.example/client/file/get/ew_new_renew_detail_banner_dark"
        private const val BANNER_3_URL =
            "https://files.example/client/file/get/ew_new_renew_detail_middle_banner"
        private const val BANNER_4_URL =
            "https://files.example/client/file/get/ew_new_renew_detail_middle_banner_dark"
        private const val BANNER_5_URL =
            "https://files.example/client/file/get/ew_new_renew_detail_large_banner"
        private const val BANNER_6_URL =
            "https://files.example/client/file/get/ew_new_renew_detail_large_banner_dark"
    }

    init {
        // This block runs after the superclass constructor has finished, so the inherited map
        // already exists and anything the superclass initializer reads will not see these entries
        // yet; a key that is already present is overwritten.
        bannerUrlMap[BANNER_1_KEY] = BANNER_1_URL
        bannerUrlMap[BANNER_2_KEY] = BANNER_2_URL
        bannerUrlMap[BANNER_3_KEY] = BANNER_3_URL
        bannerUrlMap[BANNER_4_KEY] = BANNER_4_URL
        bannerUrlMap[BANNER_5_KEY] = BANNER_5_URL
        bannerUrlMap[BANNER_6_KEY] = BANNER_6_URL
    }

    /**
     * Puts the prefix in front of the inherited key, so "abc" becomes "new_renew_abc". The prefix
     * is added again on every call, so a second call gives "new_renew_new_renew_abc".
     */
    override fun prepareBannerKey() {
        bannerKey = CACHE_KEY + bannerKey
    }

    /**
     * Sets banner heights and text margins from the inherited type. "normal" changes only the two
     * holder heights. "middle" uses fixed dimensions and small landscape adjustments taken from
     * the orientation argument. Any other value, null included, takes the pad path, where every
     * size is multiplied by getPadScale(). All changes are written into the views' existing layout
     * params objects.
     */
    override fun applyOrientation(holder: ViewHolder, orientation: Int?) {
        LogUtils.log("NewRenewDetailCardDelegate", "setBannerLayoutParams  type = " + type + " ")
        var context: Context? = context
        if (context != null) {
            // Kotlin == compares strings by value and handles null, so a null type falls through
            // to the final else branch.
            if (type == "normal") {
                holder.bannerImage1.layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp290, context)
                holder.bannerLayout.layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp290, context)
            } else if (type == "middle") {
                // bannerImage is an inherited nullable view and is skipped when it is absent, but
                // the two holder views are always resized.
                bannerImage?.layoutParams?.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp324, context)
                holder.bannerImage1.layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp324, context)
                holder.bannerLayout.layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp324, context)

                // Each of these casts throws ClassCastException if the view's layout params are
                // not MarginLayoutParams.
                val statusLayoutParams = holder.statusLayout.layoutParams as MarginLayoutParams
                val nameLayoutParams = holder.protectName.layoutParams as MarginLayoutParams
                val contentLayoutParams = holder.protectContent.layoutParams as MarginLayoutParams

                checkClauseView?.let {
                    val topLayoutParams = it.layoutParams as MarginLayoutParams
                    // A null orientation is treated as portrait, both here and for the status
                    // margin below.
                    if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        topLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp248, context)
                    } else {
                        topLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp245, context)
                    }
                }

                statusLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp162, context)
                if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    statusLayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24, context)
                } else {
                    statusLayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp22, context)
                }
                nameLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp184, context)
                nameLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp47, context)
                contentLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp190, context)
                contentLayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp47, context)
            } else {
                val statusLayoutParams = holder.statusLayout.layoutParams as MarginLayoutParams
                val nameLayoutParams = holder.protectName.layoutParams as MarginLayoutParams
                val contentLayoutParams = holder.protectContent.layoutParams as MarginLayoutParams

                // Scale factor for the pad layout; falls back to 1 when unset or not positive
                var times = getPadScale()
                // For example, a null or -0.5 scale becomes 1, so every dimension in this branch
                // keeps its plain resource size.
                if (times == null || times <= 0F) {
                    times = 1F
                }
                LogUtils.log("NewRenewDetailCardDelegate", "setBannerLayoutParams  times = " + times + "  orientation = " + orientation)
                AppUtils.getInstance()
                // This branch picks landscape from AppInfoUtils.getOrientation() and not from the
                // orientation argument, which it only logs.
                if (AppInfoUtils.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    LogUtils.log("NewRenewDetailCardDelegate", "setBannerLayoutParams  he")
                    bannerImage?.let {
                        // Each value is the pixel size times the scale, cut down by toInt(). A
                        // dimension of 453 px with times 1.25 gives 566.25, which is stored as
                        // 566.
                        it.layoutParams?.height = (ResourceUtils.getDimensionPixelSize(com.vivo.space.branotro.R.dimen.dp453, context) * times).toInt()
                    }
                    holder.bannerImage1.layoutParams.height =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.branotro.R.dimen.dp453, context) * times).toInt()
                    holder.bannerLayout.layoutParams.height =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.branotro.R.dimen.dp453, context) * times).toInt()
                    nameLayoutParams.topMargin =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp270, context) * times).toInt()
                    nameLayoutParams.leftMargin =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp47, context) * times).toInt()
                    contentLayoutParams.rightMargin =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp47, context) * times).toInt()
                    statusLayoutParams.topMargin =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp241, context) * times).toInt()

                    checkClauseView?.let {
                        val topLayoutParams = it.layoutParams as MarginLayoutParams
                        topLayoutParams.topMargin =
                            (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp375, context) * times).toInt()
                    }
                } else {
                    // The portrait pad values match the "middle" portrait values (dp324, dp184,
                    // dp47, dp162, dp242), each multiplied by times.
                    LogUtils.log("NewRenewDetailCardDelegate", "setBannerLayoutParams  ve")
                    bannerImage?.let {
                        it.layoutParams?.height = (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp324, context) * times).toInt()
                    }
                    holder.bannerImage1.layoutParams.height = (ResourceUtils.getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp324,
                        context
                    ) * times).toInt()
                    holder.bannerLayout.layoutParams.height = (ResourceUtils.getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp324,
                        context
                    ) * times).toInt()
                    nameLayoutParams.topMargin = (ResourceUtils.getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp184,
                        context
                    ) * times).toInt()
                    nameLayoutParams.leftMargin =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp47, context) * times).toInt()
                    contentLayoutParams.rightMargin =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp47, context) * times).toInt()
                    statusLayoutParams.topMargin =
                        (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp162, context) * times).toInt()

                    checkClauseView?.let {
                        val topLayoutParams = it.layoutParams as MarginLayoutParams
                        topLayoutParams.topMargin =
                            (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp242, context) * times).toInt()
                    }
                }
                // This runs after both orientation branches, so the pad layout uses the scaled
                // dp20 right margin in either orientation, unlike the 24/22 split in "middle".
                statusLayoutParams.rightMargin =
                    (ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20, context) * times).toInt()
            }
        }
    }

    /**
     * When there is a context, shows the clause view and attaches a FinanceLinkClickListener built
     * from the context, this delegate, the card type and the position. Without a context, the
     * view's visibility and listener stay as they were.
     */
    override fun reportStatus(cardType: Int, position: Int) {
        val context: Context? = context
        if (context != null) {
            checkClauseView?.visibility = View.VISIBLE
            checkClauseView?.setOnClickListener(
                FinanceLinkClickListener(
                    context, this, cardType, position
                )
            )
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way, so a missing title falls back to the
     * string resource.
     */
    override fun bindItemDetails(holder: ViewHolder, card: ProtectDetailCard) {
        holder.protectName.setText(
            if (TextUtils.isEmpty(card.effectiveTitle)) ResourceUtils.getString2(
                R.string.space_branotro_renew_detail_text1
            ) else card.effectiveTitle
        )
        // When the content is empty, the text view is not touched and keeps whatever text it
        // showed before.
        if (!TextUtils.isEmpty(card.effectiveContent)) {
            // effectiveContent is put into the price format string as its argument.
            holder.protectContent.text = String.format(
                ResourceUtils.getString2(R.string.space_branotro_renew_detail_price),
                card.effectiveContent
            )
        }
    }

    /**
     * Replaces the given layout's background with this card's status drawable.
     */
    override fun setEffectiveStyle(layout: RelativeLayout) {
        layout.background = ResourceUtils.getDrawable3(
            R.drawable.space_branotro_new_enew_card_service_status_bg
        )
    }
}
