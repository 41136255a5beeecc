/*
 * Specialises the protect detail card for accident cover. It adds the accident_ prefix to the
 * banner key and registers daytime and dark banner addresses for three layouts. It sizes the
 * banner and moves its overlay views by card type and orientation, fills the title and content
 * text, and sets the active-status background and the clause link. The methods share state held by
 * ProtectDetailCardDelegate (bannerKey, bannerUrlMap, type, context, bannerImage, checkClauseView)
 * and write into the views of the passed ViewHolder. applyOrientation and reportStatus leave every
 * view untouched while context is null.
 */
package com.vivo.space.branotro.ui.delegate.detailcard

import android.content.res.Configuration
import android.text.TextUtils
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

/**
 * 意外保详情页卡片（含横竖屏、平板、折叠屏适配）
 *
 */
class AccidentDetailCardDelegate : ProtectDetailCardDelegate() {

    /**
     * Appends the prefix to whatever bannerKey already holds, and the keys registered in init
     * begin with the same prefix. Each call appends again, so a key of "x" becomes "xaccident_"
     * after one call and "xaccident_accident_" after two.
     */
    override fun prepareBannerKey() {
        bannerKey = "${bannerKey}accident_"
    }

    /**
     * Sizes the banner and moves its overlay views by card type. "normal" and "middle" use fixed
     * dimensions, and any other type scales pad dimensions by the pad scale. A null orientation is
     * treated as portrait.
     */
    override fun applyOrientation(viewHolder: ProtectDetailCardDelegate.ViewHolder, orientation : Int?) {
        // This log runs before the context check, so it is written even when the rest of the
        // method is skipped.
        LogUtils.d("AccidentDetailCardDelegate", "setBannerLayoutParams  type = $type  orientation = $orientation")
        // Inside run, this is the context. Every getDimensionPixelSize call and the resources
        // lookup below use it.
        context?.run {
            // type is matched as an exact string. Any value other than "normal" or "middle" falls
            // to the scaled pad branch.
            when (type) {
                // normal保 banner卡片
                "normal" -> {
                    // The normal card sets only the two holder heights. It leaves the delegate's
                    // bannerImage and all overlay margins as they were.
                    viewHolder.bannerImage1.layoutParams.height = getDimensionPixelSize(R.dimen.dp290, this)
                    viewHolder.bannerLayout.layoutParams.height = getDimensionPixelSize(R.dimen.dp290, this)
                }

                // middle保平板 banner卡片
                "middle" -> {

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

                    // These casts throw ClassCastException if a view's parent gives it layout
                    // params that are not margin params.
                    val statusLayoutLayoutParams =
                            viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams
                    val protectNameLayoutParams =
                            viewHolder.protectName.layoutParams as ViewGroup.MarginLayoutParams
                    val protectContentLayoutParams =
                            viewHolder.protectContent.layoutParams as ViewGroup.MarginLayoutParams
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
                    // clause view. Its top margin stays at dp162 in both orientations.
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
                    protectContentLayoutParams.topMargin =
                            getDimensionPixelSize(R.dimen.dp190, this)
                    protectContentLayoutParams.rightMargin =
                            getDimensionPixelSize(R.dimen.dp47, this)
                }

                // 其他类型 banner卡片，按比例缩放
                else -> {
                    // In this branch each height and margin is a pad dimension multiplied by times
                    // and then truncated toward zero by toInt.
                    val statusLayoutLayoutParams =
                            viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams
                    val protectNameLayoutParams =
                            viewHolder.protectName.layoutParams as ViewGroup.MarginLayoutParams
                    val protectContentLayoutParams =
                        viewHolder.protectContent.layoutParams as ViewGroup.MarginLayoutParams
                    // A null, zero or negative pad scale becomes 1f, so dimensions stay unscaled
                    // rather than collapsing to zero. With a scale of 1.5, a 333 px dimension
                    // gives 499.5, which toInt turns into 499.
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
                    // in this branch.
                    if (resources.configuration.orientation == 2) {
                        LogUtils.d("AccidentDetailCardDelegate", "setBannerLayoutParams  he")
                        bannerImage?.layoutParams?.let {
                            // In landscape the three banner heights come from dp453 in this
                            // module's R. The margins come from the library R.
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

                        // The clause view is moved only when it exists, with the same scaled
                        // arithmetic as the other overlays.
                        checkClauseView?.let {
                            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.topMargin =
                                    (getDimensionPixelSize(R.dimen.dp372, this) * times.toFloat()).toInt()
                        }
                    } else {
                        LogUtils.d("AccidentDetailCardDelegate", "setBannerLayoutParams  ve")
                        // Portrait mirrors the landscape steps with smaller dimensions: dp324 for
                        // the heights, and dp184, dp162 and dp238 for the top margins.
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
                                (getDimensionPixelSize(R.dimen.dp238, this) * times.toFloat()).toInt()
                        }
                    }
                    // This is set after the orientation test, so both orientations share the
                    // scaled dp20 right margin. This branch never sets protectContent's top
                    // margin.
                    statusLayoutLayoutParams.rightMargin =
                        (getDimensionPixelSize(R.dimen.dp20, this) * times.toFloat()).toInt()
                }
            }
        }
    }

    /**
     * Shows the clause view and gives it a new click listener carrying the context, this delegate,
     * the card index and entranceType. A later call replaces the listener. Nothing happens if
     * context or checkClauseView is null.
     */
    override fun reportStatus(index : Int, entranceType : Int) {
        context?.run {
            // 内容页  展示协议
            checkClauseView?.visibility = View.VISIBLE
            checkClauseView?.setOnClickListener(BackScreenLinkClickListener(
                this@run, this@AccidentDetailCardDelegate, index, entranceType))
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either falls back to the string resource. Any
     * other text, even whitespace, is shown as is.
     */
    override fun bindItemDetails(viewHolder : ProtectDetailCardDelegate.ViewHolder, item : ProtectDetailCard) {
        // 意外保详情页响应文案
        viewHolder.protectName.text =
                if (TextUtils.isEmpty(item.effectiveTitle)) getString2(com.vivo.space.branotro.R.string.space_branotro_accident_detail_text1) else item.effectiveTitle

        viewHolder.protectContent.text =
                if (TextUtils.isEmpty(item.effectiveContent)) getString2(com.vivo.space.branotro.R.string.space_branotro_renew_service_accident_free) else item.effectiveContent
    }

    /**
     * Replaces the layout's whole background with the accident status drawable.
     */
    override fun setEffectiveStyle(layout : RelativeLayout) {
        // 意外保详情页生效中状态背景变更
        layout.background = getDrawable3(com.vivo.space.branotro.R.drawable.space_branotro_accident_card_service_status_bg)
    }

    /**
     * Runs at construction and fills the inherited bannerUrlMap with six entries: a daytime and a
     * dark address for each of the normal, fold and pad_largeWidth layouts. Writing the same key
     * again elsewhere would overwrite these.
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
