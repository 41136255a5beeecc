/*
 * Specialises the protect detail card for accident cover with a price line. It adds the accident_
 * prefix to the banner key and registers daytime and dark banner addresses. It lays out the
 * banner, its overlay views and the content detail view by card type and orientation. It shows the
 * title, and shows the price with its caption only when a positive maintainPrice is present. It
 * also sets the active-status background and the clause link. The methods share state held by
 * ProtectDetailCardDelegate (bannerKey, bannerUrlMap, type, context, bannerImage, checkClauseView)
 * and write into the views of the passed ViewHolder. applyOrientation and reportStatus change
 * nothing while context is null.
 */
package com.vivo.space.branotro.ui.delegate.detailcard

import android.content.res.Configuration
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.telsatia.ProtectDetailCard
import app.dimen.ResourceUtils.getDimensionPixelSize
import app.dimen.ResourceUtils.getDrawable3
import app.dimen.ResourceUtils.getString2
import java.math.BigDecimal

/**
 * 意外保详情页卡片（含横竖屏、平板、折叠屏适配）
 *
 */
class NewAccidentDetailCardDelegate : ProtectDetailCardDelegate() {

    /**
     * Appends the prefix to the current bannerKey, matching the prefix of the keys registered in
     * init. Each call appends again, so "x" becomes "xaccident_" after one call.
     */
    override fun prepareBannerKey() {
        bannerKey = "${bannerKey}accident_"
    }

    /**
     * Sizes the banner and moves its overlay views by card type. "normal" and "middle" use fixed
     * dimensions, and other types scale pad dimensions by the pad scale. A null orientation counts as
     * portrait.
     */
    override fun applyOrientation(viewHolder: ProtectDetailCardDelegate.ViewHolder, orientation : Int?) {
        // Logged before the context check, so it appears even when no view is changed.
        LogUtils.d("NewAccidentDetailCardDelegate", "setBannerLayoutParams  type = $type ")
        context?.run {
            // These two casts run for every card type once context is present. They throw
            // ClassCastException if either view lacks margin layout params.
            val protectContentLayoutParams =
                viewHolder.protectContent.layoutParams as ViewGroup.MarginLayoutParams
            val contentDetailLayoutParams =
                viewHolder.contentDetail.layoutParams as ViewGroup.MarginLayoutParams
            // The when has no subject, so each branch compares type itself. Any value other than
            // "normal" or "middle" reaches the scaled branch.
            when {
                // normal保 banner卡片
                type == "normal" -> {
                    viewHolder.bannerImage1.layoutParams.height = getDimensionPixelSize(R.dimen.dp290, this)
                    viewHolder.bannerLayout.layoutParams.height = getDimensionPixelSize(R.dimen.dp290, this)
                    // The text size is given in raw pixels from the sp13 resource, so the value
                    // from getDimensionPixelSize is applied without being converted a second time.
                    viewHolder.protectContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimensionPixelSize(R.dimen.sp13, this).toFloat())
                    // The normal card sets the two holder heights and protectContent's size and
                    // top margin. It leaves bannerImage, the status layout and the clause view as
                    // they were.
                    protectContentLayoutParams.topMargin = getDimensionPixelSize(R.dimen.dp165, this)
                }

                // middle保平板 banner卡片
                type == "middle" -> {

                    // 重新设置itemView高度
                    bannerImage?.layoutParams?.let {
                        // bannerImage belongs to the delegate and may be absent, so it is resized
                        // only when both it and its layout params exist.
                        it.height = getDimensionPixelSize(R.dimen.dp324, this)
                    }
                    viewHolder.bannerImage1.layoutParams.height =
                        getDimensionPixelSize(R.dimen.dp324, this)
                    viewHolder.bannerLayout.layoutParams.height =
                        getDimensionPixelSize(R.dimen.dp324, this)

                    val statusLayoutLayoutParams =
                        viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams
                    val protectNameLayoutParams =
                        viewHolder.protectName.layoutParams as ViewGroup.MarginLayoutParams
                    checkClauseView?.let {
                        val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                        // Only an explicit landscape value selects dp248. Null, portrait or any
                        // other value takes dp245.
                        if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            layoutParams.topMargin =
                                getDimensionPixelSize(R.dimen.dp248, this)
                        } else {
                            layoutParams.topMargin =
                                getDimensionPixelSize(R.dimen.dp245, this)
                        }
                    }

                    // middle保high style
                    statusLayoutLayoutParams.topMargin =
                        getDimensionPixelSize(R.dimen.dp162, this)
                    // The status layout's right margin uses the same orientation test as the
                    // clause view. Its top margin is dp162 either way.
                    if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        statusLayoutLayoutParams.rightMargin =
                            getDimensionPixelSize(R.dimen.dp24, this)
                    } else {
                        statusLayoutLayoutParams.rightMargin =
                            getDimensionPixelSize(R.dimen.dp22, this)
                    }
                    protectNameLayoutParams.topMargin =
                        getDimensionPixelSize(R.dimen.dp184, this)
                    protectNameLayoutParams.leftMargin =
                        getDimensionPixelSize(R.dimen.dp47, this)

                    // The middle card aligns protectContent's top margin with protectName's (both
                    // dp184). It gives protectContent and contentDetail the same dp47 right
                    // margin.
                    viewHolder.protectContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimensionPixelSize(R.dimen.sp13, this).toFloat())
                    protectContentLayoutParams.topMargin =
                        getDimensionPixelSize(R.dimen.dp184, this)
                    protectContentLayoutParams.rightMargin =
                        getDimensionPixelSize(R.dimen.dp47, this)
                    contentDetailLayoutParams.rightMargin =
                        getDimensionPixelSize(R.dimen.dp47, this)
                }

                // 其他类型 banner卡片，按比例缩放
                else -> {
                    val statusLayoutLayoutParams =
                        viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams
                    val protectNameLayoutParams =
                        viewHolder.protectName.layoutParams as ViewGroup.MarginLayoutParams
                    val protectContentLayoutParams =
                        viewHolder.protectContent.layoutParams as ViewGroup.MarginLayoutParams
                    // A null, zero or negative pad scale becomes 1f, so dimensions stay at their
                    // base size. With a scale of 1.25, a 402 px dimension gives 502.5, which toInt
                    // truncates to 502.
                    val times = getPadScale().let {
                        if (it == null || it.toFloat() <= 0) {
                            1f
                        } else {
                            it
                        }
                    }
                    LogUtils.d(
                        "AccidentDetailCardDelegate",
                        "setBannerLayoutParams  times = $times  orientation = $orientation"
                    )
                    // 平板的横竖屏
                    // The branch follows the current screen orientation, where 2 is
                    // Configuration.ORIENTATION_LANDSCAPE. The orientation argument is only logged
                    // here.
                    if (resources.configuration.orientation == 2) {
                        LogUtils.d("AccidentDetailCardDelegate", "setBannerLayoutParams  he")
                        bannerImage?.layoutParams?.let {
                            // In landscape the banner heights use dp453 from this module's R,
                            // scaled by times. The margins below use the library R.
                            it.height = (getDimensionPixelSize(com.vivo.space.branotro.R.dimen.dp453,
                                this) * times.toFloat()).toInt()
                        }
                        viewHolder.bannerImage1.layoutParams.height =
                            (getDimensionPixelSize(com.vivo.space.branotro.R.dimen.dp453, this) * times.toFloat()).toInt()
                        viewHolder.bannerLayout.layoutParams.height =
                            (getDimensionPixelSize(com.vivo.space.branotro.R.dimen.dp453, this) * times.toFloat()).toInt()

                        // pad large style的准确高度
                        protectNameLayoutParams.topMargin =
                            (getDimensionPixelSize(R.dimen.dp270, this) * times.toFloat()).toInt()
                        protectNameLayoutParams.leftMargin =
                            (getDimensionPixelSize(R.dimen.dp47, this) * times.toFloat()).toInt()
                        protectContentLayoutParams.rightMargin =
                            (getDimensionPixelSize(R.dimen.dp47, this) * times.toFloat()).toInt()

                        statusLayoutLayoutParams.topMargin =
                            (getDimensionPixelSize(R.dimen.dp241, this) * times.toFloat()).toInt()

                        checkClauseView?.let {
                            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                            // The clause view is moved only when it exists. Its landscape offset
                            // is dp374 scaled.
                            layoutParams.topMargin =
                                (getDimensionPixelSize(R.dimen.dp374, this) * times.toFloat()).toInt()
                        }
                    } else {
                        LogUtils.d("AccidentDetailCardDelegate", "setBannerLayoutParams  ve")
                        // Portrait repeats the landscape steps with dp324 for the heights, and
                        // dp184, dp162 and dp242 for the top margins.
                        bannerImage?.layoutParams?.let {
                            it.height =
                                (getDimensionPixelSize(R.dimen.dp324, this) * times.toFloat()).toInt()
                        }
                        viewHolder.bannerImage1.layoutParams.height =
                            (getDimensionPixelSize(R.dimen.dp324, this) * times.toFloat()).toInt()
                        viewHolder.bannerLayout.layoutParams.height =
                            (getDimensionPixelSize(R.dimen.dp324, this) * times.toFloat()).toInt()

                        // pad small style的准确高度
                        protectNameLayoutParams.topMargin =
                            (getDimensionPixelSize(R.dimen.dp184, this) * times.toFloat()).toInt()
                        protectNameLayoutParams.leftMargin =
                            (getDimensionPixelSize(R.dimen.dp47, this) * times.toFloat()).toInt()
                        protectContentLayoutParams.rightMargin =
                            (getDimensionPixelSize(R.dimen.dp47, this) * times.toFloat()).toInt()

                        statusLayoutLayoutParams.topMargin =
                            (getDimensionPixelSize(R.dimen.dp162, this) * times.toFloat()).toInt()

                        checkClauseView?.let {
                            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.topMargin =
                                (getDimensionPixelSize(R.dimen.dp242, this) * times.toFloat()).toInt()
                        }
                    }
                    // Set after the orientation test, so both orientations share the scaled dp20
                    // right margin. This branch leaves contentDetail's margins and
                    // protectContent's top margin as they were.
                    statusLayoutLayoutParams.rightMargin =
                        (getDimensionPixelSize(R.dimen.dp20, this) * times.toFloat()).toInt()
                }
            }
        }
    }

    /**
     * Shows the clause view and gives it a new click listener carrying the context, this delegate,
     * the card index and entranceType. Each call replaces the previous listener. With a null
     * context or clause view nothing changes.
     */
    override fun reportStatus(index : Int, entranceType : Int) {
        context?.run {
            // 内容页  展示协议
            checkClauseView?.visibility = View.VISIBLE
            checkClauseView?.setOnClickListener(
                ScrmLinkClickListener(
                    this@run,
                    this@NewAccidentDetailCardDelegate,
                    index,
                    entranceType
                )
            )
        }
    }

    /**
     * TextUtils.isEmpty counts null and "" as empty, so either shows the fallback string resource.
     * Any other title, whitespace included, is shown unchanged.
     */
    override fun bindItemDetails(viewHolder : ProtectDetailCardDelegate.ViewHolder, item : ProtectDetailCard) {
        // 意外保详情页响应文案
        viewHolder.protectName.text =
            if (TextUtils.isEmpty(item.effectiveTitle)) getString2(com.vivo.space.branotro.R.string.space_branotro_accident_detail_text1_new) else item.effectiveTitle
        val maintainPrice = item.maintainPrice
        // ZERO.compareTo(price) < 0 holds only when the price is above zero, and compareTo ignores
        // scale. So 0.00 and -5 hide the price line, while 99.00 shows it.
        if (maintainPrice != null && (BigDecimal.ZERO).compareTo(maintainPrice) < 0) {
            // 有价格时展示价格
            viewHolder.protectContent.visibility = View.VISIBLE
            // Both views are made visible here and hidden in the else branch, so a holder that
            // earlier hid them shows them again.
            viewHolder.contentDetail.visibility = View.VISIBLE
            viewHolder.contentDetail.text =
                getString2(com.vivo.space.branotro.R.string.space_branotro_accident_banner_text7)
            // The price is inserted through the format string in the string resource. How it is
            // rendered depends on that format's placeholder.
            viewHolder.protectContent.text = String.format(
                getString2(com.vivo.space.branotro.R.string.space_branotro_renew_detail_price),
                maintainPrice
            )
        } else {
            // 无价格时隐藏
            viewHolder.protectContent.visibility = View.GONE
            // GONE rather than INVISIBLE, so the two hidden views take no space in the layout.
            viewHolder.contentDetail.visibility = View.GONE
        }
    }

    /**
     * Replaces the layout's whole background with the accident status drawable.
     */
    override fun setEffectiveStyle(layout : RelativeLayout) {
        // 意外保详情页生效中状态背景变更
        layout.background = getDrawable3(com.vivo.space.branotro.R.drawable.space_branotro_accident_card_service_status_bg)
    }

    /**
     * Runs at construction and adds six entries to the inherited bannerUrlMap: a daytime and a
     * dark address for each of the normal, fold and pad_largeWidth layouts. All keys share the
     * accident_ prefix that prepareBannerKey appends.
     */
    init {
        bannerUrlMap["accident_daytime_normal_banner"] =
            "https://files.example/client/file/get/ew_accident_detail_banner"
        bannerUrlMap["accident_dark_normal_banner"] =
            "https://files.example/client/file/get/ew_accident_detail_banner_dark"
        bannerUrlMap["accident_daytime_fold_banner"] =
            "https://files.example/client/file/get/ew_accident_detail_banner_middle"
        bannerUrlMap["accident_dark_fold_banner"] =
            "https://files.example/client/file/get/ew_accident_detail_banner_middle_dark"
        bannerUrlMap["accident_daytime_pad_largeWidth_banner"] =
            "https://files.example/client/file/get/ew_accident_detail_banner_pad"
        bannerUrlMap["accident_dark_pad_largeWidth_banner"] =
            "https://files.example/client/file/get/ew_accident_detail_banner_pad_dark"
    }
}
