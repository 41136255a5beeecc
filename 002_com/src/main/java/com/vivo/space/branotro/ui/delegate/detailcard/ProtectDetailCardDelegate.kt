/*
 * Binds a protection-detail card in a RecyclerView list. onCreateViewHolder picks one of three
 * layouts from the screen type and the tablet check, stores that choice in type and keeps the
 * context. onBindViewHolder then fills in the status, time, colours, banner image and text margins
 * for that layout. Subclasses supply the banner key prefix, the item text, the effective-status
 * style, orientation handling and status reporting through abstract hooks, which onBindViewHolder
 * calls in a fixed order. Context, type, bannerKey and bannerUrl live on the delegate rather than
 * the holder, so every bind sees values left by the latest create and the previous bind.
 */
package com.vivo.space.branotro.ui.delegate.detailcard

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.image.ForumImageLoader
import app.telsatia.ProtectDetailCard
import util.AliasUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.util.AppUtils
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.imageloader.BranotroGlideOption
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import java.math.BigDecimal

/**
 * 保障信息卡片
 */
abstract class ProtectDetailCardDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    /**
     * Set only in onCreateViewHolder and kept afterwards. It is null until the first holder is
     * created, and while it is null the colour, banner key, image, layout and status steps all
     * skip their work.
     */
    protected var context: Context? = null
        private set
    /**
     * Assigned only when the "middle" layout is inflated, to its large banner view. The other
     * layouts leave whatever an earlier create stored here.
     */
    protected var bannerImage: ImageView? = null
        private set
    /**
     * Points at the clause view of the most recently created holder. Its top margin is set once,
     * at creation, according to the chosen layout.
     */
    protected var checkClauseView: TextView? = null
        private set

    /**
     * Holds "middle", "large" or "normal", written by onCreateViewHolder. It belongs to the
     * delegate, not the holder, so once holders of several layouts exist it reflects only the last
     * one created, and every bind branches on that value.
     */
    protected var type = ""
        private set
    /**
     * Carries over between binds. It is replaced only when bannerUrlMap holds a non-empty entry
     * for the freshly built key; otherwise the previous URL, initially empty, is loaded again.
     */
    private var bannerUrl = ""
    /**
     * Reset to empty on every bind, then built from the subclass prefix, a night or day part and a
     * screen part, in that order.
     */
    protected var bannerKey = ""
    /**
     * Filled by subclasses and looked up with the complete bannerKey. Its keys must therefore
     * already include the "dark_"/"daytime_" part and the screen suffix appended during binding.
     */
    protected val bannerUrlMap = HashMap<String, String>()

    private val TAG = "ProtectDetailCardDelegate"
    /**
     * Updated near the start of each bind, before bindItemDetails and reportStatus run, so those
     * hooks see the current item's name. A null name becomes an empty string.
     */
    protected var productName = ""
        private set

    /**
     * Casts holder and item without checks, so they must be this class's ViewHolder and a
     * ProtectDetailCard, or a ClassCastException is thrown. Steps run in a fixed order: status,
     * time, text colours, bindItemDetails, banner key and image, margins, applyOrientation,
     * reportStatus. Later steps can overwrite what earlier ones set.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as ViewHolder
        val data = item as ProtectDetailCard
        // With a missing code or status nothing is bound and nothing is reported, so a recycled
        // holder keeps showing the previous item's content.
        if (data.code == null || data.status == null) {
            return
        }
        productName = data.productName ?: ""
        val maintainPrice = data.maintainPrice
        val greaterThanZero = maintainPrice?.compareTo(BigDecimal.ZERO) ?: 0 > 0
        LogUtils.debug(
            TAG,
            "onBindViewHolder   item code = " + data.code + "   maintainPrice = " + data.maintainPrice
        )

        // 保修购买状态
        setStatusView(viewHolder.statusLayout, viewHolder.statusText, data.status!!, data.code!!)

        // 保障时间设置
        setTime(viewHolder.protectTime, data.beginTime, data.endTime)

        // Night mode gives the name and content one colour and the time another; day mode uses a
        // single colour for all three. These run before bindItemDetails, so a subclass can still
        // change them.
        val ctx = context
        if (ctx != null) {
            if (LibExtendHelper.isContextNightMode(ctx)) {
                viewHolder.protectName.setTextColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_9cb0cf)
                )
                viewHolder.protectContent.setTextColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_9cb0cf)
                )
                viewHolder.protectTime.setTextColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_7f8ea6)
                )
            } else {
                viewHolder.protectName.setTextColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_17495d)
                )
                viewHolder.protectContent.setTextColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_17495d)
                )
                viewHolder.protectTime.setTextColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_17495d)
                )
            }
        }

        // 设置卡片上的文本内容
        bindItemDetails(viewHolder, data)

        // Clearing first stops suffixes from piling up across binds, because the field outlives
        // each item.
        bannerKey = ""
        // The subclass sets its prefix here while bannerKey is empty. It must write into
        // bannerKey, because the suffixes below are appended to whatever it leaves.
        prepareBannerKey()

        // key加上类型,暗夜->dark_;原始->daytime_
        if (context != null) {
            // Example with a prefix of "p_": night mode on screen type 2 gives
            // "p_dark_fold_banner"; day mode on screen type 3 on a non-tablet gives
            // "p_daytime_normal_banner".
            bannerKey += if (LibExtendHelper.isContextNightMode(context as Context)) {
                "dark_"
            } else {
                "daytime_"
            }
        }
        // key加上类型,折叠屏类型不区分宽窄屏
        if (context != null) {
            // Screen type 2 always uses the fold key, whatever the tablet check says. Type 3
            // splits on the tablet check, and any other value falls back to the normal key.
            when (ScreenSizeUtil.getScreenType(context as Context)) {
                2 -> {
                    bannerKey += "fold_banner"
                }

                3 -> {
                    bannerKey += if (SystemInfoUtils.isTabletDevice()) {
                        "pad_largeWidth_banner"
                    } else {
                        "normal_banner"
                    }
                }

                else -> {
                    bannerKey += "normal_banner"
                }
            }
        }
        LogUtils.debug(TAG, "setBannerDrawableUrl   key = $bannerKey  ")

        // Only a non-empty map entry replaces bannerUrl. With no match, the image view gets the
        // URL from the last successful lookup, or an empty string if no lookup has ever matched.
        if (!TextUtils.isEmpty(bannerKey) && !TextUtils.isEmpty(bannerUrlMap[bannerKey])) {
            // 不为空，使用远程图片
            bannerUrlMap[bannerKey]?.let {
                bannerUrl = it
            }
        }

        // 设置图片banner
        val orientation = data.orientation
        LogUtils.debug(
            TAG,
            "showBannerDrawable   key = $bannerKey   type = $type "
        )
        // Only the "middle" layout has two banner views. The orientation carried on the item, not
        // the current configuration, decides which one is shown and loaded while the other is
        // hidden.
        if (type == "middle") {
            // 大屏特殊处理
            LogUtils.debug(TAG, "showFoldDrawable")
            // Looked up on every bind. The safe calls below leave things unchanged if the inflated
            // layout lacks this view.
            val largeImage = viewHolder.itemView.findViewById<ImageView>(R.id.detail_banner_img_large)
            context?.let { ctx ->
                if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewHolder.bannerImage1.visibility = View.GONE
                    // largeImage is the large banner view looked up through this holder.
                    largeImage?.visibility = View.VISIBLE

                    ForumImageLoader.getInstance().displayImage(
                        ctx, bannerUrl, largeImage,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER
                    )
                } else {
                    viewHolder.bannerImage1.visibility = View.VISIBLE
                    largeImage?.visibility = View.GONE

                    ForumImageLoader.getInstance().displayImage(
                        ctx,
                        bannerUrl,
                        viewHolder.bannerImage1,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER
                    )
                }
            }
        } else {
            // 加载远程banner图片
            LogUtils.debug(TAG, "showBanner")
            // The "large" and "normal" layouts always load into bannerImage1 and never change its
            // visibility.
            context?.let {
                ForumImageLoader.getInstance().displayImage(
                    it, bannerUrl, viewHolder.bannerImage1,
                    BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER
                )
            }
        }

        // "normal" and "middle" share the fold margin routine, which branches on type itself.
        // "large" uses the pad routine, scaled by screen width. Any other type value leaves
        // margins untouched.
        when (type) {
            "normal" -> {
                // 折叠文案布局设置
                setFoldViewLayoutParam(viewHolder, orientation)
            }

            "large" -> {
                setPadViewLayoutParam(viewHolder, orientation)
            }

            "middle" -> {
                // 大屏小屏文案布局设置
                setFoldViewLayoutParam(viewHolder, orientation)
            }
        }

        // Runs after the margins are set, so a subclass's orientation handling has the last word
        // on the layout.
        applyOrientation(viewHolder, data.orientation)

        // Reporting comes last. Status and code are known to be non-null because of the early
        // return at the top.
        reportStatus(data.status!!, data.code!!)
    }

    /**
     * Called once at the end of each completed bind, with the item's status and code.
     */
    abstract fun reportStatus(status: Int, code: Int)

    /**
     * Besides inflating the view, this sets context and type on the delegate, which every later
     * bind relies on. Screen type 2 on a non-tablet gives "middle"; any tablet gives "large";
     * everything else gives "normal".
     */
    final override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup
    ): RecyclerView.ViewHolder {
        this.context = context
        val screenType = ScreenSizeUtil.getScreenType(context)
        LogUtils.debug(TAG, "onCreateViewHolder getScreenType = $screenType")
        val view: View
        // The tablet check is combined into this first test, so a tablet reporting screen type 2
        // still falls through to the pad layout.
        if (screenType == 2 &&
            !SystemInfoUtils.isTabletDevice()
        ) {
            type = "middle"
            view = LayoutInflater.from(context).inflate(
                R.layout.space_branotro_protect_detail_large_card, group, false
            )
            // The only place bannerImage is assigned. The clause view's top margin is dp238 here
            // and in the pad layout, but dp223 in the normal layout.
            bannerImage = view.findViewById(R.id.detail_banner_img_large)
            checkClauseView = view.findViewById(R.id.check_clause_tv)
            (checkClauseView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp238,
                    context
                )
        } else if (SystemInfoUtils.isTabletDevice()) {
            type = "large"
            view = LayoutInflater.from(context).inflate(
                R.layout.space_branotro_protect_detail_pad_card, group, false
            )
            checkClauseView = view.findViewById(R.id.check_clause_tv)
            (checkClauseView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp238,
                    context
                )
        } else {
            type = "normal"
            view =
                LayoutInflater.from(context).inflate(
                    R.layout.space_branotro_protect_detail_card,
                    group,
                    false
                )
            checkClauseView = view.findViewById(R.id.check_clause_tv)
            (checkClauseView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp223,
                    context
                )
        }
        return ViewHolder(view)
    }

    /**
     * Runs while bannerKey is empty. The implementation supplies the prefix, and the night/day
     * part and screen part are appended after it.
     */
    abstract fun prepareBannerKey()

    /**
     * Runs after status, time and colours are set and before the banner and margins, with
     * productName already holding this item's name.
     */
    abstract fun bindItemDetails(
        viewHolder: ViewHolder,
        data: ProtectDetailCard
    )

    /**
     * 屏幕方向
     */
    abstract fun applyOrientation(holder: ViewHolder, orientation: Int?)

    /**
     * Divides the real screen width by a reference width: 1600 in portrait, 2560 in landscape. For
     * example, 2000 px gives 1.25 in portrait and 0.78125 in landscape. Returns null when there is
     * no context.
     */
    protected fun getPadScale(): Float? {
        val ctx = context
        if (ctx != null) {
            // The stored context must be an Activity at this point, or the cast throws a
            // ClassCastException.
            val width = ScreenSizeUtil.getRealScreenWidth(ctx as Activity)
            LogUtils.debug(TAG, "getPadSize  width = $width")
            if (ctx.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                return width.toFloat() / 1600
            } else {
                return width.toFloat() / 2560
            }
        }
        return null
    }

    /**
     * pad上的文案布局设置
     */
    private fun setPadViewLayoutParam(viewHolder: ViewHolder, orientation: Int?) {
        // Banner heights and margins are multiplied by the pad scale, but text sizes are fixed
        // pixel values that ignore it. The orientation parameter is only logged; the branch reads
        // the current configuration orientation instead.
        LogUtils.debug(TAG, "setPadViewLayoutParam  orientation = $orientation")
        val ctx = context
        if (ctx != null) {
            var times = getPadScale()
            // Falling back to 1 leaves the base dimensions unchanged when the scale is missing or
            // not positive.
            if (times == null || times <= 0) {
                times = 1f
            }
            LogUtils.debug(TAG, "setPadViewLayoutParam times = $times")
            if (ctx.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: a scale of 1.25 and dp413 resolving to 1000 px give a height of 1250.
                // toInt truncates any fraction.
                viewHolder.bannerLayout.layoutParams.height = (times * ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp413,
                    ctx
                )).toInt()
                viewHolder.bannerImage1.layoutParams.height = (times * ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp413,
                    ctx
                )).toInt()
                (viewHolder.protectName.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    (times * ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp272, ctx)).toInt()
                (viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    (times * ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp239, ctx)).toInt()
                (viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                    (times * ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20, ctx)).toInt()
                // Text sizes are applied in raw pixels from the dimension resources, with no scale
                // factor.
                viewHolder.protectName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp22, ctx)
                        .toFloat()
                )
                viewHolder.protectTime.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp15, ctx)
                        .toFloat()
                )
                viewHolder.protectContent.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp22, ctx)
                        .toFloat()
                )
            } else {
                viewHolder.bannerLayout.layoutParams.height = (times * ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp295,
                    ctx
                )).toInt()
                viewHolder.bannerImage1.layoutParams.height = (times * ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp295,
                    ctx
                )).toInt()
                (viewHolder.protectName.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    (times * ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp186, ctx)).toInt()
                (viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    (times * ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp167, ctx)).toInt()
                (viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                    (times * ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20, ctx)).toInt()
                viewHolder.protectName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14, ctx)
                        .toFloat()
                )
                viewHolder.protectTime.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp9, ctx)
                        .toFloat()
                )
                viewHolder.protectContent.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp15, ctx)
                        .toFloat()
                )
            }
        }
    }

    /**
     * 折叠文案布局设置
     */
    private fun setFoldViewLayoutParam(viewHolder: ViewHolder, orientation: Int?) {
        // Forces the status layout to the parent's right edge, so its params must be
        // RelativeLayout.LayoutParams or the cast throws. Re-adding the same rule on every bind
        // sets the same value again. A "large" type falls through with no margin changes.
        LogUtils.debug(TAG, "setFoldViewLayoutParam  orientation = $orientation")
        (viewHolder.statusLayout.layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.ALIGN_PARENT_RIGHT
        )
        val statusLayoutParams = viewHolder.statusLayout.layoutParams as ViewGroup.MarginLayoutParams
        val nameLayoutParams = viewHolder.protectName.layoutParams as ViewGroup.MarginLayoutParams
        val contentLayoutParams =
            viewHolder.protectContent.layoutParams as ViewGroup.MarginLayoutParams
        val ctx = context
        if (ctx != null) {
            when (type) {
                "normal" -> {
                    // The normal layout branches on whether the device is on its foldable main
                    // screen, not on orientation.
                    if (SystemInfoUtils.isFoldableMainScreen(ctx)) {
                        statusLayoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp143,
                                ctx
                            )
                        statusLayoutParams.rightMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp18,
                                ctx
                            )
                        nameLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(
                            com.vivo.space.lib.R.dimen.dp155,
                            ctx
                        )
                        contentLayoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp168,
                                ctx
                            )
                    } else {
                        statusLayoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp146,
                                ctx
                            )
                        statusLayoutParams.rightMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp20,
                                ctx
                            )
                        nameLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(
                            com.vivo.space.lib.R.dimen.dp165,
                            ctx
                        )
                        contentLayoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp171,
                                ctx
                            )
                    }
                }

                // 对中大屏特殊处理
                "middle" -> {
                    // The middle layout uses the item's orientation. Both branches also set the
                    // name's left margin and the content's right margin to dp47, which the normal
                    // branch never touches.
                    if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        statusLayoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp166,
                                ctx
                            )
                        statusLayoutParams.rightMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp23,
                                ctx
                            )
                        nameLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(
                            com.vivo.space.lib.R.dimen.dp184,
                            ctx
                        )
                        nameLayoutParams.leftMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp47,
                                ctx
                            )
                        contentLayoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp190,
                                ctx
                            )
                        contentLayoutParams.rightMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp47,
                                ctx
                            )
                    } else {
                        statusLayoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp146,
                                ctx
                            )
                        statusLayoutParams.rightMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp21,
                                ctx
                            )
                        nameLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(
                            com.vivo.space.lib.R.dimen.dp165,
                            ctx
                        )
                        nameLayoutParams.leftMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp47,
                                ctx
                            )
                        contentLayoutParams.topMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp171,
                                ctx
                            )
                        contentLayoutParams.rightMargin =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp47,
                                ctx
                            )
                    }
                }
            }
        }
    }

    /**
     * 有效保障中的状态样式
     */
    abstract fun setEffectiveStyle(statusLayout: RelativeLayout)

    /**
     * 保障时间设置
     */
    private fun setTime(protectTime: TextView, start: String?, end: String?) {
        // Joins begin and end with a hyphen and formats the result into a string resource.
        // StringBuilder appends a null time as the text "null".
        LogUtils.debug(TAG, "setTime   beginTime = $start  endTime = $end ")
        val stringBuilder = StringBuilder().append(start)
            .append("-").append(end)
        // The joined range is the single argument to the resource's format pattern, formatted with
        // the default locale.
        protectTime.text = String.format(
            ResourceUtils.getString2(R.string.space_branotro_renew_detail_time),
            stringBuilder.toString()
        )
    }

    /**
     * 根据状态设置View
     */
    private fun setStatusView(
        layout: RelativeLayout,
        statusText: TextView,
        status: Int,
        type: Int
    ) {
        // The parameter named type here receives the item's code and hides the delegate's type
        // field inside this method. Statuses 0, 1, 2, 3, 5, 6 and 7 are handled. Any other value
        // changes nothing, so a recycled holder keeps its previous background and text.
        LogUtils.debug(TAG, "setStatusView   status = $status  type = $type ")
        if (context != null) {
            when (status) {
                0 -> {
                    LogUtils.debug(TAG, "setStatusView  EXCHANGE_EFFECTIVE  ")
                    // Status 0 leaves the background to the subclass's setEffectiveStyle and sets
                    // white text.
                    setEffectiveStyle(layout)
                    statusText.text =
                        ResourceUtils.getString2(R.string.space_branotro_warranty_protect_service_havebuy)
                    statusText.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
                }

                // Statuses 1 and 2 share the same grey style and text. Statuses 3 and 5 below use
                // the same grey style with their own texts.
                1, 2 -> {
                    layout.background =
                        ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg)
                    statusText.text = ResourceUtils.getString2(R.string.space_branotro_warranty_service_used)
                    statusText.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_c2c5cc))
                }

                3 -> {
                    layout.background =
                        ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg)
                    statusText.text = ResourceUtils.getString2(R.string.space_branotro_warranty_service_over)
                    statusText.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_c2c5cc))
                }

                5 -> {
                    layout.background =
                        ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg)
                    statusText.text = ResourceUtils.getString2(R.string.space_branotro_warranty_service_expire)
                    statusText.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_c2c5cc))
                }

                6 -> {
                    // For status 6 the code decides the style: 10005 and 10013 get the coloured
                    // background with white text, and every other code gets the grey style.
                    if (type != 10005 && type != 10013) {
                        layout.background =
                            ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg)
                        statusText.text =
                            ResourceUtils.getString2(R.string.space_branotro_warranty_service_not_effective)
                        statusText.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_c2c5cc))
                    } else {
                        layout.background =
                            ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_card_service_status_bg)
                        statusText.text =
                            ResourceUtils.getString2(R.string.space_branotro_warranty_service_not_in_service)
                        statusText.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
                    }
                }

                // Status 7 uses the coloured background with white text, like the 10005/10013 case
                // of status 6.
                7 -> {
                    layout.background =
                        ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_card_service_status_bg)
                    statusText.text = ResourceUtils.getString2(R.string.space_branotro_warranty_service_renewing)
                    statusText.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
                }
            }
        }
    }

    /**
     * Finds its views once per holder. The same ids are used for all three inflated layouts, so
     * these fields serve every card type.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerLayout = itemView.findViewById<RelativeLayout>(R.id.banner_img_layout)
        val bannerImage1 = itemView.findViewById<ImageView>(R.id.detail_banner_img_1)
        val protectName = itemView.findViewById<TextView>(R.id.detail_protect_name)
        val protectTime = itemView.findViewById<TextView>(R.id.detail_protect_time)
        val protectContent = itemView.findViewById<TextView>(R.id.detail_protect_content)
        val statusLayout =
            itemView.findViewById<RelativeLayout>(R.id.detail_protect_status_layout)
        val statusText = itemView.findViewById<TextView>(R.id.detail_protect_status_tv)
        val contentDetail =
            itemView.findViewById<TextView>(R.id.detail_protect_content_detail)
    }



    /**
     * Shared with subclasses through the protected JvmStatic method below.
     */
    companion object {
        @JvmStatic
        protected fun reportProductClick(otherType: Int, productCode: Int, productName: String?) {
            // The product code is stored as a decimal string. The product name, with null turned
            // into an empty string, is passed together with otherType and the map to
            // AliasUtils.putParams. The button is fixed to "4", and the event is sent immediately
            // with a fixed event id and the leading argument 2.
            val params = HashMap<String, String>()
            params["product_code"] = productCode.toString() + ""
            AliasUtils.putParams(otherType, "product_name", (productName ?: ""), "type", params)
            params["button"] = "4"
            VivoDataReportUtils.reportTraceImmediateEvent(
                2,
                "024|005|01|077",
                params
            )
        }
    }
}
