/*
 * Binds a list card that shows a device's picture, name, a days-in-use line and up to three
 * parameter chips (memory, processor and an all-params link), and decides which chips fit across
 * the screen. onCreateViewHolder inflates the layout, and the ViewHolder's init runs initView once
 * to size the title bar and attach the params-chip click. onBindViewHolder fills the views on
 * every bind, stores the item in both the delegate and the holder, and calls reLayoutView to
 * measure text, pick chips and apply day or night colors. Tapping the params chip opens
 * EwDeviceParamsActivity and reports an event, each display of that chip reports another, and a
 * tap on the honor text goes to the OnCardDismissCallback.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.branotro.card.OnCardDismissCallback
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.util.AppUtils
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.activity.EwDeviceParamsActivity
import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean
import com.vivo.space.branotro.databinding.SpaceBranotroHomeParamBinding
import com.vivo.space.ewarranty.utils.BranotroCommonUtil
import com.vivo.space.ewarranty.utils.BranotroPreferences
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView

class BranotroHomeParamDelegate(
    private val listener: OnCardDismissCallback
) : ItemViewDelegate<BranotroHomeParamUIBean, BranotroHomeParamDelegate.ViewHolder>() {
    /**
     * Null until the first bind. initView runs inside holder constructors, which can happen before
     * any bind, so every read of this field falls back to BaseApplication resources.
     */
    private var context: Context? = null
    /**
     * mItem and context belong to the delegate, not to a holder, so they always hold the item and
     * context of the last bind; ViewHolder.onClick and reLayoutView read context.
     */
    private var mItem: BranotroHomeParamUIBean? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.space_branotro_home_param, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: BranotroHomeParamUIBean
    ) {
        holder.let { vh ->
            item.also { bean ->
                this.context = vh.itemView.context
                this.mItem = bean
                // Kept per holder: a click sends this holder's item even after other holders have
                // bound later items into mItem.
                vh.boundItem = bean

                with(vh.binding) {
                    // mItem was just set to bean, so this reads bean.isExpanded. A null or empty
                    // modelPic shows the local default picture chosen by footer and expansion.
                    if (TextUtils.isEmpty(bean.paramBean?.modelPic)) {
                        deviceImage.setImageResource(
                            AppUtils.getMultiDeviceDefaultImg(
                                bean.footer,
                                mItem?.isExpanded ?: true
                            )
                        )
                    } else {
                        // The same default image is the failure image, so a failed download looks
                        // like a missing URL.
                        val options = DownloadOption()
                        options.setFailImage(
                            AppUtils.getMultiDeviceDefaultImg(
                                bean.footer,
                                mItem?.isExpanded ?: true
                            )
                        )
                        NetImageLoader.displayWithCallback(
                            context,
                            bean.paramBean?.modelPic,
                            deviceImage,
                            options
                        )
                    }

                    LogUtils.debug("BranotroHomeParamDelegate", "item.deviceName =  ${bean.subTitle}")
                    deviceNameText.text = bean.subTitle
                    // The bean's isVisible flag is used as the registered state that gates the
                    // days line.
                    val isRegistered = bean.isVisible
                    val accompanyDays = mItem?.paramBean?.usedDays ?: 0
                    LogUtils.debug(
                        "BranotroHomeParamDelegate",
                        "onBindViewHolder isRegistered = ${isRegistered} accompanyDays = $accompanyDays "
                    )

                    // daysText is only written when the item is registered and days are above 0;
                    // otherwise it is cleared.
                    if (isRegistered && accompanyDays > 0) {
                        // With usedDays 12 the resource format gets "12". A registered item with 0
                        // days, or an unregistered one, gets an empty text instead.
                        val message =
                            String.format(
                                BaseApplication
                                    .getInstance()
                                    .resources
                                    .getString(R.string.space_branotro_ew_accompany),
                                accompanyDays.toString()
                            )
                        daysText.text = message


                    } else {
                        daysText.text = ""
                    }

                    // Here this is vh.binding from the with block. reLayoutView hides all chips
                    // before it chooses, so a recycled holder never keeps the previous item's
                    // chips.
                    reLayoutView(this, item)

                    // Hidden first on every bind so a recycled holder does not show the honor text
                    // of an earlier item.
                    honorOfKingText.isVisible = false
                    val honorOfKingsBean = bean.honorOfKingsBean
                    LogUtils.debug("BranotroHomeParamDelegate", "dealHonorOfKing iQooHonorOfKingsBean = $honorOfKingsBean")
                    // The honor text appears only when the bean is enabled, its text is non-empty,
                    // shareData is present and the item is registered.
                    if (honorOfKingsBean != null && honorOfKingsBean.isEnabled && mItem?.paramBean?.shareData != null) {
                        LogUtils.debug("BranotroHomeParamDelegate", "dealHonorOfKing mItem = $mItem")
                        if (!TextUtils.isEmpty(honorOfKingsBean.text) && mItem?.isVisible == true) {
                            honorOfKingText.isVisible = true
                            honorOfKingText.text = honorOfKingsBean.text
                            // The listener is attached only when the text is shown. A recycled
                            // holder keeps its old listener, but the view stays hidden.
                            honorOfKingText.setOnClickListener {
                                dealHonorOfKingClick()
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * The honor-text tap does nothing beyond calling onDismiss on the callback passed to the
     * constructor.
     */
    private fun dealHonorOfKingClick() {
        LogUtils.debug("BranotroHomeParamDelegate", "dealHonorOfKing honorOfKingNum click")
        listener.onDismiss()
    }

    /**
     * Runs once per holder, from its init block. It makes room for the status bar above the card
     * content and makes the holder the params chip's click listener.
     */
    private fun ViewHolder.initView() {
        binding.run {
            var height =
                AppInfoUtils.getStatusBarHeight(binding.root.context);
            var layoutParams = titleBarHolder.layoutParams as? ConstraintLayout.LayoutParams
            if (layoutParams != null) {

                val versionCode = AppInfoUtils.getOsVersion()
                // For example, a 72px status bar gives a holder height of 72px plus the dp60
                // dimension. The height is left as inflated only when the status bar height is 0
                // and the OS version is below 13.
                if (height > 0 || versionCode >= 13) {
                    var titleHeight = context?.let {
                        it.resources.getDimensionPixelOffset(LibR.dimen.dp60)
                    } ?: BaseApplication
                        .getInstance().resources
                        .getDimensionPixelOffset(LibR.dimen.dp60)
                    layoutParams.height = height + titleHeight
                    titleBarHolder.layoutParams = layoutParams
                }
            }
            // this@initView is the holder, so its onClick handles the params chip.
            paramsText.setOnClickListener(this@initView)
        }
    }

    /**
     * Measures each chip as margin plus icon plus padding plus text, compares the sum with the
     * width left beside the device image, and shows the largest set that fits. It then applies
     * night or day colors and icons to the texts.
     */
    private fun reLayoutView(binding: SpaceBranotroHomeParamBinding, item: BranotroHomeParamUIBean?) {
        var spanSize = item?.spanSize
        val screenType: Int = ScreenSizeUtil.getScreenTypeOrSmall(context, false)
        // After this check spanSize always equals the current screen type. A value of 1 picks the
        // dp5_5 image margin and any other value picks dp139.
        if (spanSize == null || spanSize != screenType) {
            spanSize = ScreenSizeUtil.getScreenTypeOrSmall(context, false)
        }
        LogUtils.debug("BranotroHomeParamDelegate", "reLayoutView screenType = $spanSize");
        val marginRight = (if (1 == spanSize) {
            LibR.dimen.dp5_5
        } else {
            LibR.dimen.dp139
        })

        binding.deviceImageLayout.let { constraintLayout ->

            var layoutParams =
                constraintLayout.layoutParams as? ConstraintLayout.LayoutParams
            if (layoutParams != null) {
                var res = context?.resources
                    ?: BaseApplication.getInstance().resources
                // This changes the same LayoutParams object the view holds, so the rightMargin
                // read a few lines below already holds this new margin.
                layoutParams.rightMargin = res.getDimensionPixelSize(marginRight)

            }

            val deviceImgLayoutWidth: Int = context?.resources?.let {
                it.getDimensionPixelOffset(
                    LibR.dimen.dp135
                )
            } ?: BaseApplication.getInstance().resources
                .getDimensionPixelOffset(LibR.dimen.dp135)
            val deviceImgLayoutMarginRight: Int =
                (constraintLayout.layoutParams as? ConstraintLayout.LayoutParams)?.rightMargin
                    ?: 0

            val textMarginLeft =
                (binding.deviceNameText.layoutParams as? ConstraintLayout.LayoutParams)?.leftMargin
                    ?: 0

            // The space left for the chip row: screen width minus the image block's width, its
            // right margin and the name text's left margin.
            val layoutSpecWidth =
                ScreenSizeUtil.getRealScreenWidth(context) - deviceImgLayoutWidth - deviceImgLayoutMarginRight - textMarginLeft

            // 左textview与Image间隔
            val marginRight =
                (binding.processorText.layoutParams as? LinearLayout.LayoutParams)?.rightMargin ?: 0


            //图标
            val iconWidth =
                binding.processorText.compoundDrawables[0]?.let { it.intrinsicWidth } ?: 0
            //图片右侧间距
            val drawablePaddingLeft =
                binding.paramsText.compoundDrawablePadding + iconWidth


            // Device storage is a fallback only for expanded items. Collapsed items without
            // deviceSpec measure as empty.
            var defaultStorage =
                if (item?.isExpanded == true) BranotroCommonUtil.getStorageDescription() else null
            LogUtils.debug("BranotroHomeParamDelegate", "getMemoryWidth defaultStorage = ${defaultStorage}")
            val memory: String? = if (!TextUtils.isEmpty(item?.paramBean?.deviceSpec)) {
                item?.paramBean?.deviceSpec
            } else {
                defaultStorage
            }
            LogUtils.debug("BranotroHomeParamDelegate", "getMemoryWidth memory = $memory")

            // 拿到所有的间距（右边距+图标+图片右侧间距+文字）
            var memoryWidth =
                (if (TextUtils.isEmpty(memory)) 0 else marginRight + drawablePaddingLeft) + measureTextWidth(
                    memory
                )
            LogUtils.debug("BranotroHomeParamDelegate", "getMemoryWidth memoryWidth = $memoryWidth")

            // Like memoryWidth, an empty processor string measures 0 and adds no margin or icon
            // width.
            val processor: String? = item?.paramBean?.deviceCPU
            // 拿到所有的间距（右边距+图标+图片右侧间距+文字）
            val processorWidth =
                ((if (TextUtils.isEmpty(processor)) 0 else marginRight + drawablePaddingLeft) + measureTextWidth(
                    processor
                ))
            LogUtils.debug("BranotroHomeParamDelegate", "getProcessorWidth processorWidth = $processorWidth")

            //所有参数
            //拿到所有的间距（图标+图片右侧间距+文字）
            val paramsWidth =
                measureTextWidth(context?.resources?.getString(R.string.space_branotro_all_params)) + drawablePaddingLeft
            LogUtils.debug("BranotroHomeParamDelegate", "getAllParamsWidth paramsWidth = $paramsWidth")

            // The width needed to show all three chips at once.
            var realWidth = memoryWidth + processorWidth + paramsWidth;

            defaultStorage =
                if (item?.isExpanded == true) BranotroCommonUtil.getStorageDescription() else null
            LogUtils.debug(
                "BranotroHomeParamDelegate",
                "all params defaultMemory = $defaultStorage  isLocalDevice = ${item?.isExpanded}"
            )
            // Same value as the measured one, so an empty deviceSpec falls back to defaultStorage;
            // isMemoryEmpty is true only when both are empty.
            val memoryText = memory
            LogUtils.debug("BranotroHomeParamDelegate", "all params memory = $memoryText")
            val isMemoryEmpty = TextUtils.isEmpty(memoryText)

            val isProcessorEmpty =
                TextUtils.isEmpty(item?.paramBean?.deviceCPU)

            // The preference defaults to true, so the all-params link depends only on the param
            // count until the key is written as false.
            val isParamsSwitch = BranotroPreferences.getInstance()
                .getBoolean(
                    "com.vivo.space.spkey.ew_params_enable",
                    true
                )
            val paramSize = item?.paramBean?.params?.size
            LogUtils.debug("BranotroHomeParamDelegate", "all params switch = $isParamsSwitch  size = $paramSize ")
            // For example, 3 params, or a null list read as 0, gives false. 4 or more params with
            // the switch on gives true.
            val isParamsMore = (paramSize ?: 0) >= 4 && isParamsSwitch
            val stringBuilder = StringBuilder().apply {
                append("deviceImgLayoutWidth = ")
                append(deviceImgLayoutWidth)
                append(" deviceImgLayoutMarginRight = ")
                append(deviceImgLayoutMarginRight)
                append(" layoutSpecContainMarginLeft = ")
                append(textMarginLeft)
                append(" layoutSpecWidth = ")
                append(layoutSpecWidth)
                append(" marginRight = ")
                append(marginRight)
                append(" memoryWidth = ")
                append(memoryWidth)
                append(" processorWidth = ")
                append(processorWidth)
                append(" paramsWidth = ")
                append(paramsWidth)
                append(" realWidth = ")
                append(realWidth);
                append(" isMemoryEmpty = ")
                append(isMemoryEmpty);
                append(" isProcessorEmpty = ")
                append(isProcessorEmpty)
                append(" isParamsMore = ")
                append(isParamsMore)
                append(" drawablePaddingLeft = ")
                append(drawablePaddingLeft);
            }.toString()

            LogUtils.debug("BranotroHomeParamDelegate", stringBuilder)

            // Texts are set before the visibility choice, so a chip hidden now still carries the
            // current item's text.
            binding.memoryText.text = memoryText
            binding.processorText.text = item?.paramBean?.deviceCPU
            val memoryTextView = binding.memoryText
            val processorTextView = binding.processorText
            val paramsTextView = binding.paramsText
            // Everything starts hidden, and the branches below only turn chips on.
            memoryTextView.visibility = View.GONE
            processorTextView.visibility = View.GONE
            paramsTextView.visibility = View.GONE

            // Keeps 3px of slack. Example: layoutSpecWidth 600, memory 200, processor 250, params
            // 180 gives realWidth 630, so not all fit. With 4 or more params, memory plus params
            // is 380 and fits, so memory and the link show.
            if (layoutSpecWidth > realWidth + 3) {
                if (!isMemoryEmpty) {
                    memoryTextView.visibility = View.VISIBLE
                }
                if (!isProcessorEmpty) {
                    processorTextView.visibility = View.VISIBLE
                }
                if (isParamsMore) {
                    paramsTextView.visibility = View.VISIBLE
                    reportStat(item?.title, item?.isExpanded)
                }
            } else if (isParamsMore && !isMemoryEmpty && layoutSpecWidth > memoryWidth + paramsWidth) {
                memoryTextView.visibility = View.VISIBLE
                paramsTextView.visibility = View.VISIBLE
                reportStat(item?.title, item?.isExpanded)
            } else if (isParamsMore && !isProcessorEmpty && layoutSpecWidth > paramsWidth + processorWidth) {
                processorTextView.visibility = View.VISIBLE
                paramsTextView.visibility = View.VISIBLE
                reportStat(item?.title, item?.isExpanded)
            } else if (isParamsMore) {
                paramsTextView.visibility = View.VISIBLE
                reportStat(item?.title, item?.isExpanded)
            } else if (!isMemoryEmpty && !isProcessorEmpty && layoutSpecWidth >= memoryWidth + processorWidth) {
                memoryTextView.visibility = View.VISIBLE
                processorTextView.visibility = View.VISIBLE
            } else if (!isMemoryEmpty && layoutSpecWidth >= memoryWidth) {
                memoryTextView.visibility = View.VISIBLE
            } else if (!isProcessorEmpty && layoutSpecWidth >= processorWidth) {
                processorTextView.visibility = View.VISIBLE
            } else {
                memoryTextView.visibility = View.GONE
                processorTextView.visibility = View.GONE
                paramsTextView.visibility = View.GONE
            }
            context?.also {
                LibExtendHelper.setViewNightMode(0, binding.deviceNameText)
                LibExtendHelper.setViewNightMode(0, binding.daysText)
                LibExtendHelper.setViewNightMode(0, memoryTextView)
                LibExtendHelper.setViewNightMode(0, processorTextView)
                LibExtendHelper.setViewNightMode(0, paramsTextView)
                // Night mode uses light text colors and the night icon set. Day mode uses dark
                // colors and the normal icons.
                if (LibExtendHelper.updateNightMode(it.resources.configuration)) {
                    binding.deviceNameText.setTextColor(it.resources.getColor(LibR.color.color_e6ffffff))
                    binding.daysText.setTextColor(it.resources.getColor(LibR.color.color_e6ffffff))
                    memoryTextView.setTextColor(it.resources.getColor(LibR.color.color_73ffffff))
                    processorTextView.setTextColor(it.resources.getColor(LibR.color.color_73ffffff))
                    paramsTextView.setTextColor(it.resources.getColor(LibR.color.color_73ffffff))

                    var drawable = it.resources.getDrawable(R.drawable.space_branotro_phone_memery_icon_night);
                    // setCompoundDrawables draws with the drawable's bounds as given, so the
                    // bounds are set to the intrinsic size first or the icon would not appear at
                    // its natural size.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                    memoryTextView.setCompoundDrawables(drawable, null, null, null)

                    drawable = it.resources.getDrawable(R.drawable.space_branotro_phone_processor_icon_night);
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                    processorTextView.setCompoundDrawables(drawable, null, null, null)

                    drawable = it.resources.getDrawable(R.drawable.space_branotro_phone_params_icon_night);
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                    paramsTextView.setCompoundDrawables(drawable, null, null, null)

                } else {
                    binding.deviceNameText.setTextColor(it.resources.getColor(LibR.color.black))
                    binding.daysText.setTextColor(it.resources.getColor(LibR.color.black))
                    memoryTextView.setTextColor(it.resources.getColor(LibR.color.color_ff666666))
                    processorTextView.setTextColor(it.resources.getColor(LibR.color.color_ff666666))
                    paramsTextView.setTextColor(it.resources.getColor(LibR.color.color_ff666666))

                    var drawable = it.resources.getDrawable(R.drawable.space_branotro_phone_memery_icon);

                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                    memoryTextView.setCompoundDrawables(drawable, null, null, null)

                    drawable = it.resources.getDrawable(R.drawable.space_branotro_phone_processor_icon);
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                    processorTextView.setCompoundDrawables(drawable, null, null, null)

                    drawable = it.resources.getDrawable(R.drawable.space_branotro_phone_params_icon);
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
                    paramsTextView.setCompoundDrawables(drawable, null, null, null)

                }
            }

        }

    }

    /**
     * Estimates the width of text drawn at 10dp using system display metrics rather than the
     * TextView's own paint. Null or empty text returns 0.
     */
    private fun measureTextWidth(text: String?): Float {
        if (TextUtils.isEmpty(text)) {
            LogUtils.debug("BranotroHomeParamDelegate", "measureTextWidth is empty")
            return 0.0f
        }
        // At a display density of 3 this becomes a 30px text size.
        val textSizeDp = 10f

        val paint = Paint().apply {
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, textSizeDp, Resources.getSystem().displayMetrics
            )
        }
        val textWidth = paint.measureText(text)

        LogUtils.debug("BranotroHomeParamDelegate", "measureTextWidth textWidth = $textWidth content = $text")
        return textWidth
    }

    /**
     * Inner so it can reach the delegate's context and the initView extension.
     */
    inner class ViewHolder(root: View) :
        RecyclerView.ViewHolder(root),
        View.OnClickListener {
        val binding: SpaceBranotroHomeParamBinding = SpaceBranotroHomeParamBinding.bind(root)

        var boundItem: BranotroHomeParamUIBean? = null

        init {
            initView()
        }

        /**
         * The delegate's context is read here, so the launch uses the context of the most recent
         * bind, while the extra uses this holder's boundItem.
         */
        override fun onClick(view: View?) {
            view?.also { v ->
                when (v.id) {
                    R.id.tv_params -> {
                        var ctx = context
                        // The detail screen is started only from an Activity context. With any
                        // other context the click only reports.
                        if (ctx is Activity) {
                            var activity = ctx as Activity
                            activity?.startActivity(
                                SafeIntent(
                                    Intent(
                                        activity,
                                        EwDeviceParamsActivity::class.java
                                    )
                                ).apply {
                                    // Sends the item bound to this holder.
                                    putExtra(
                                        "com.vivo.space.ikey.DEVICE_PARAMS_KEY",
                                        boundItem
                                    )
                                })
                            LogUtils.debug(
                                "BranotroHomeParamDelegate",
                                "else branch${boundItem?.paramBean?.shareData?.mText}"
                            )
                        }

                        // The click event is reported whether or not an activity was started.
                        // is_local is "1" for expanded items and is left out when no item is
                        // bound.
                        val params = HashMap<String, String?>()
                        params["statSource"] = boundItem?.title
                        boundItem?.also {
                            params.put("is_local", if (it.isExpanded) "1" else "0")
                        }
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "023|011|01|077",
                            params
                        )
                    }

                    else -> {
                        LogUtils.debug("BranotroHomeParamDelegate", "else branch")
                    }
                }
            }
        }
    }

    /**
     * Reports the all-params display event. It is called from every reLayoutView branch that shows
     * the link, so it fires on each bind that shows it, rebinds included.
     */
    private fun reportStat(title: String?, isExpanded: Boolean?) {
        val params = HashMap<String, String?>()
        params["statSource"] = title
        isExpanded?.also {
            params["is_local"] = if (it) "1" else "0"
        }
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "023|011|02|077",
            params
        )
    }

    companion object {
        // For the Java click dispatcher that reaches the delegate by reference.
        @JvmStatic
        fun dealHonorOfKingClick(delegate: BranotroHomeParamDelegate) = delegate.dealHonorOfKingClick()
    }
}
