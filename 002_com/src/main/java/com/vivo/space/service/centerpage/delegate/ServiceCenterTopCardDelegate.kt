/*
 * Binds the service center top card in a RecyclerView: device image and name, warranty state, one
 * optional care product, a share entry and up to four detection tiles in a nested grid.
 * onBindViewHolder drives it in order. It passes data through setEwarrntyModel, showLocalInfo and
 * showEwProductBuyLayout, then builds a new grid adapter whose tiles play Lottie animations or
 * load a battery image. The delegate holds state shared by every card it binds: the king style
 * flag, the last item decoration and one played flag each for the temperature and storage
 * animations. The card, activate and care product clicks open one route through RouterHelper.
 */
package com.vivo.space.service.centerpage.delegate

import account2.LoginHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.response.ServiceCenterDataConvert
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.Postcard
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import com.vivo.space.service.R
import com.vivo.space.service.centerpage.ServiceCenterSubItemView
import com.vivo.space.service.centerpage.center.CareVo
import com.vivo.space.service.centerpage.center.Device
import com.vivo.space.service.centerpage.center.Item
import com.vivo.space.service.databinding.SpaceServiceCenterTopCardItemBinding
import com.vivo.space.service.utils.ServiceCommonUtil
import app.device.SystemInfoUtils
import app.image3.DownloadOption
import app.image3.NetImageLoader
import log.DeviceInfo
import app.util.AppUtils
import app.exposure.ServiceReporter
import app.dimen.ResourceUtils
import route.RouterHelper
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import app.symbol.VectorUtils
import topcard.DetectItemClickListener
import app.centerpage.DeviceShareCard
import app.centerpage.DeviceShareClickListener
import com.vivo.space.component.R as ComponentR
import com.vivo.space.lib.R as LibR

/**
 * 服务中心顶card
 */
open class ServiceCenterTopCardDelegate : ItemViewDelegate<DeviceShareCard, RecyclerView.ViewHolder>() {

    /**
     * Set once a temperature or storage Lottie animation has ended on any tile. From then on
     * setAnimListener jumps straight to the last frame. The flags live on the delegate, so every
     * card it binds shares them, and nothing here sets them back to false.
     */
    private var tempLottiePlayed = false
    private var storageLottiePlayed = false

    /**
     * Recomputed from the warranty bizType on each onBindViewHolder. The grid tiles and
     * onCreateViewHolder read it later. Before the first bind it is false, so a card background is
     * assumed.
     */
    private var isKingStyle: Boolean = false
    private var kingNumber: String? = null
    /**
     * The decoration this delegate added last. It is removed from the grid before a replacement is
     * added, so repeated binds of the same grid do not stack spacing.
     */
    private var itemDecoration: SpaceItemDecoration? = null

    /**
     * Title color for detection tiles, chosen by the application's night mode: e6ffffff at night,
     * black by day.
     */
    protected open fun getTitleColor(blurMode: Boolean): Int {
        return if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            ResourceUtils.getColor2(LibR.color.color_e6ffffff)
        } else {
            ResourceUtils.getColor2(LibR.color.black)
        }
    }

    /**
     * Same rule for the tile description, with 999999 grey by day.
     */
    protected open fun getDescColor(blurMode: Boolean): Int {
        return if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            ResourceUtils.getColor2(LibR.color.color_e6ffffff)
        } else {
            ResourceUtils.getColor2(LibR.color.color_999999)
        }
    }

    /**
     * Hides the king background and gives the care product strip a rounded 282828 card at night or
     * f8f8f8 by day. The choice uses the item view's own context.
     */
    protected open fun updateCardBackground(holder: ViewHolder, blurMode: Boolean) {
        holder.binding.kingBackground.visibility = View.GONE
        LibExtendHelper.setViewNightMode(0, holder.binding.ewProductBuyLayout)
        holder.binding.ewProductBuyLayout.setBlurBackground(
            holder.itemView.context.getDrawable(
                if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                    LibR.drawable.space_lib_card_282828_8_bg
                } else {
                    LibR.drawable.space_lib_card_f8f8f8_8_bg
                }
            )
        )
    }

    protected open fun bindPrimaryLayout(holder: ViewHolder, blurMode: Boolean) {
        throw NullPointerException()
    }

    protected open fun bindSecondaryLayout(holder: ViewHolder, blurMode: Boolean) {
        throw NullPointerException()
    }

    protected open fun bindTertiaryLayout(holder: ViewHolder, blurMode: Boolean) {
        throw NullPointerException()
    }

    /**
     * Used when no warranty is active. The buy strip and warranty date are hidden and the activate
     * block is shown. The button text also asks the user to log in when LoginHelper reports no
     * login.
     */
    private fun showUnregistered(holder: ViewHolder) {
        holder.binding.ewProductBuyLayout.visibility = View.GONE
        holder.binding.warrantyTime.visibility = View.GONE
        holder.binding.activateLayout.visibility = View.VISIBLE

        holder.binding.deviceAccompany.text = ResourceUtils.getString2(R.string.space_service_unregister_tips)
        holder.binding.deviceAccompany.visibility = View.VISIBLE
        if (LoginHelper.isLoggedIn()) {
            holder.binding.activateBtn
                .setButtonText(ResourceUtils.getString2(R.string.space_service_ew))
        } else {
            holder.binding.activateBtn
                .setButtonText(ResourceUtils.getString2(R.string.space_service_login_and_ew))
        }
    }

    /**
     * Hides the king layout on every bind.
     */
    protected open fun hideExtraView(holder: ViewHolder, kingUI: Boolean, message: String?) {
        holder.binding.kingLayout.visibility = View.GONE
    }

    /**
     * Binds in a fixed order: device block and clicks, share entry, detection grid, then the
     * layout hooks. A missing device skips the device block and the click listeners. A null item
     * list hides the grid.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DeviceShareCard) {
        val holder = holder as ViewHolder
        val item = item as DeviceShareCard
        LogUtils.debug("ServiceCenterTopCardDelegate", "onBindViewHolder")
        // On non-brand phones the whole top card is hidden and the method returns before anything
        // else is bound.
        if (!AppInfoUtils.isBrandPhone()) {
            LogUtils.debug("ServiceCenterTopCardDelegate", "onBindViewHolder not BrandPhone")
            holder.binding.topCardLayout.visibility = View.GONE
            return
        }
        LogUtils.debug("ServiceCenterTopCardDelegate", "onBindViewHolder isBrandPhone")
        holder.binding.topCardLayout.visibility = View.VISIBLE
        holder.binding.floorTitle.text = item.title
        if (SystemInfoUtils.isTabletDevice()) {
            holder.binding.banner.setImageResource(R.drawable.space_service_center_banner_pad)
        } else {
            holder.binding.banner.setImageResource(R.drawable.space_service_center_banner)
        }
        // True only when a warranty card exists and maintainState is neither null nor 0, matching
        // what showLocalInfo treats as registered.
        val isActivate = item.device?.warrantyCardAndCareVo?.let {
            it.maintainState != null && it.maintainState != 0 // 未激活(没有开通质保)  不能算是已保修设备
        } ?: false

        // The warranty card's bizType decides the king style through ServiceCommonUtil. With no
        // warranty card, null is passed.
        val isKingStyleData = item.device?.warrantyCardAndCareVo?.let {
            it.bizType
        }
        isKingStyle = ServiceCommonUtil.isKingStyle(isKingStyleData)

        // bizData is only carried on to hideExtraView.
        kingNumber = item.device?.warrantyCardAndCareVo?.let {
            it.bizData
        }

        LogUtils.debug("ServiceCenterTopCardDelegate", "onBindViewHolder item.isFromShare = " + item.isIconVisible + "  item.isFromDetect = " + item.isShareVisible + " isKingStyle = " + isKingStyle + " kingNumber = " + kingNumber)

        // Exposure is reported only when both card flags are false and the data did not come from
        // cache. isno_activation is 1 for an activated device and 0 otherwise.
        if (!item.isIconVisible && !item.isShareVisible) {
            if (ServiceCenterDataConvert.isCache) {
                LogUtils.debug("ServiceReporter", "reportServiceCenterMyPhoneExpose isCacheData")
            } else {
                LogUtils.debug("ServiceReporter", "reportServiceCenterMyPhoneExpose: isActive = $isActivate")
                val model = HashMap<String, String>()
                model["isno_activation"] = if (isActivate) "1" else "0"
                VivoDataReportUtils.reportTraceImmediateEvent(1, "133|008|02|077", model)
            }
        }

        // item.isIconVisible is passed as isFromShare and item.isShareVisible as isFromDetect.
        // Both only gate the care product exposure report.
        item.device?.also { device ->
            setEwarrntyModel(
                holder,
                device,
                item.isIconVisible,
                item.isShareVisible,
            )
            setCardClick(holder, isActivate)
        }
        // Runs even without a device. isActivate is then false, which hides the share entry.
        dealShareData(holder, item.shareData, isActivate)

        item.items?.also { list ->
            LogUtils.debug("ServiceCenterTopCardDelegate", "detectModel list = $list " + " isReport = " + item.isShareEnabled + " tempDetectResult = " + item.subtitle + "  storageDetectResult = " + item.icon + " ")
            if (list.isEmpty()) {
                holder.binding.detectLayout.visibility = View.GONE
            } else {
                holder.binding.detectLayout.visibility = View.VISIBLE

                // 大于4条时只取前4条
                val dataList = if (list.size > 4) list.subList(0, 4) else list

                // Example: a list of 6 items keeps the first 4. When getScreenTypeOrSmall returns
                // 0, the grid gets 1 column with top spacing between rows. Otherwise it gets 4
                // columns in one row.
                val context = holder.itemView.context
                val recyclerView = holder.binding.detectRecycle
                // hasCardBackground is the inverse of king style and feeds the screen type check
                // used for both spacing and span count.
                val hasCardBackground = if (isKingStyle) false else true
                val isRowOne = ScreenSizeUtil.getScreenTypeOrSmall(context, hasCardBackground) == 0
                itemDecoration?.also {
                    recyclerView.removeItemDecoration(it)
                }
                itemDecoration = SpaceItemDecoration(context, isRowOne).also {
                    recyclerView.addItemDecoration(it)
                }
                LogUtils.debug("ServiceCenterTopCardDelegate", "detectModel dataList = $dataList")
                // A new adapter is built on every bind and captures this bind's detection results
                // and card. subtitle is passed as the temperature result, linkUrl as the storage
                // result and isShareEnabled as the report switch.
                this.initDetectGridAdapter(
                    holder.binding.detectRecycle,
                    holder.itemView.context,
                    dataList,
                    item.subtitle,
                    item.linkUrl,
                    item.isShareEnabled,
                    item
                )
                // Same screen check as isRowOne: type 0 stacks the tiles in one column, and any
                // other type puts all tiles in a single row.
                val spanCount = if (ScreenSizeUtil.getScreenTypeOrSmall(holder.itemView.context, hasCardBackground) == 0) {
                    1
                } else {
                    dataList.size
                }

                val gridLayoutManager = GridLayoutManager(holder.itemView.context, spanCount)
                holder.binding.detectRecycle.layoutManager = gridLayoutManager
                // Nested scrolling is off so the inner grid does not scroll apart from the outer
                // list.
                holder.binding.detectRecycle.isNestedScrollingEnabled = false
            }
        } ?: run {
            holder.binding.detectLayout.visibility = View.GONE
        }

        // Both flags are consumed by this bind. Once they are cleared, the next bind of the same
        // card reports exposure again and passes false into the care product exposure check.
        item.isIconVisible = false
        item.isShareVisible = false
        val kingStyle = isKingStyle
        // The layout hooks run last, with the king style value of this bind, so whatever they
        // change is not overwritten by the binding above.
        bindTertiaryLayout(holder, kingStyle)
        bindSecondaryLayout(holder, kingStyle)
        bindPrimaryLayout(holder, kingStyle)
        updateCardBackground(holder, kingStyle)
        hideExtraView(holder, isKingStyle, kingNumber)
    }

    /**
     * Adds a spacing decoration to the new grid using the king style from the last bind, which is
     * false before any bind. onBindViewHolder replaces it with one matching the current data.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.space_service_center_top_card_item, parent, false
        )

        val hasCardBackground = if (isKingStyle) false else true
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.detect_recycle)!!
        val isRowOne = ScreenSizeUtil.getScreenTypeOrSmall(context, hasCardBackground) == 0
        itemDecoration?.also {
            recyclerView.removeItemDecoration(it)
        }
        itemDecoration = SpaceItemDecoration(context, isRowOne).also {
            recyclerView.addItemDecoration(it)
        }

        val holder = ViewHolder(itemView)
        // The right arrow is sized to 16dp square through VectorUtils.
        val itemSize = context.resources.getDimensionPixelSize(LibR.dimen.dp16)
        VectorUtils.setViewAutoSize(holder.binding.rightArrowIv, itemSize, itemSize, 5)
        return holder
    }

    /**
     * Sizes and fills the device image and name, then hands over to showLocalInfo for the warranty
     * block.
     */
    private fun setEwarrntyModel(holder: ViewHolder, device: Device, isFromShare: Boolean, isFromDetect: Boolean) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "setEwarrntyModel")
        val resources = holder.itemView.context.resources
        // deviceImgOrigin 1 uses a 54dp image with vertical margins, and every other value uses 70dp.
        // The params are assigned back so the new size and margins are laid out.
        if (device.deviceImgOrigin != 1) {
            (holder.binding.deviceImg.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.width = resources.getDimensionPixelSize(LibR.dimen.dp70)
                params.height = resources.getDimensionPixelSize(LibR.dimen.dp70)
                params.setMargins(resources.getDimensionPixelSize(LibR.dimen.dp6), 0, 0, 0)
                holder.binding.deviceImg.layoutParams = params
            }
            (holder.binding.deviceInfoLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.setMargins(resources.getDimensionPixelSize(LibR.dimen.dp4), 0, 0, 0)
                holder.binding.deviceInfoLayout.layoutParams = params
            }
        } else {
            (holder.binding.deviceImg.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.width = resources.getDimensionPixelSize(LibR.dimen.dp54)
                params.height = resources.getDimensionPixelSize(LibR.dimen.dp54)
                params.setMargins(
                    resources.getDimensionPixelSize(LibR.dimen.dp14),
                    resources.getDimensionPixelSize(LibR.dimen.dp8),
                    0,
                    resources.getDimensionPixelSize(LibR.dimen.dp8)
                )
                holder.binding.deviceImg.layoutParams = params
            }
            (holder.binding.deviceInfoLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.setMargins(resources.getDimensionPixelSize(LibR.dimen.dp12), 0, 0, 0)
                holder.binding.deviceInfoLayout.layoutParams = params
            }
        }
        // An empty deviceModelImg falls back to the default device drawable from AppUtils. An
        // empty modelName falls back to the local model name from DeviceInfo.
        if (!TextUtils.isEmpty(device.deviceModelImg)) {
            LogUtils.debug("ServiceCenterTopCardDelegate", "setEwarrntyModel deviceModelImg not null")
            NetImageLoader.display(holder.itemView.context, holder.binding.deviceImg, device.deviceModelImg)
        } else {
            holder.binding.deviceImg.setImageResource(AppUtils.getDeviceDefaultImg())
        }
        if (!TextUtils.isEmpty(device.modelName)) {
            LogUtils.debug("ServiceCenterTopCardDelegate", "setEwarrntyModel  device.modelName = " + device.modelName)
            holder.binding.deviceName.text = device.modelName
        } else {
            holder.binding.deviceName.text = DeviceInfo.getModelName()
        }
        showLocalInfo(holder, device, isFromShare, isFromDetect)
    }

    /**
     * A missing warranty card, or a maintainState of null or 0, shows the unregistered block and
     * stops. Any other state hides the activate block and the buy strip first, and
     * showEwProductBuyLayout may show the strip again.
     */
    private fun showLocalInfo(holder: ViewHolder, device: Device, isFromShare: Boolean, isFromDetect: Boolean) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "showLocalInfo")
        val vo = device.warrantyCardAndCareVo
        if (vo == null || vo.maintainState == null || vo.maintainState == 0) {
            showUnregistered(holder)
            return
        }
        holder.binding.activateLayout.visibility = View.GONE
        holder.binding.ewProductBuyLayout.visibility = View.GONE
        // companyDurationDesc is shown only when it is not empty.
        if (!TextUtils.isEmpty(vo.companyDurationDesc)) {
            holder.binding.deviceAccompany.visibility = View.VISIBLE
            holder.binding.deviceAccompany.text = vo.companyDurationDesc
        } else {
            holder.binding.deviceAccompany.visibility = View.GONE
        }
        // State 2 shows the due date and state 3 the expiry date, each only when maintainDueTime is not
        // empty. Other states hide it.
        if (vo.maintainState == 2) {
            val date = vo.maintainDueTime
            if (!TextUtils.isEmpty(date)) {
                holder.binding.warrantyTime.visibility = View.VISIBLE
                holder.binding.warrantyTime.text = holder.itemView.context.resources
                    .getString(R.string.space_service_ew_due_to, date)
            } else {
                holder.binding.warrantyTime.visibility = View.GONE
            }
        } else if (vo.maintainState == 3) {
            val date = vo.maintainDueTime
            if (!TextUtils.isEmpty(date)) {
                holder.binding.warrantyTime.visibility = View.VISIBLE
                holder.binding.warrantyTime.text = holder.itemView.context.resources
                    .getString(R.string.space_service_ew_expire, date)
            } else {
                holder.binding.warrantyTime.visibility = View.GONE
            }
        } else {
            holder.binding.warrantyTime.visibility = View.GONE
        }
        // Receives the same maintainState, so the buy strip can only appear for state 2.
        showEwProductBuyLayout(holder, holder.itemView.context, vo.maintainState, vo.careVoList, isFromShare, isFromDetect)
    }

    /**
     * Shows at most one care product: the first careList entry that has both a productName and a
     * buttonText, and only when maintainState is 2. Example: entries [null, one without
     * buttonText, a complete one] show the third entry.
     */
    private fun showEwProductBuyLayout(
        holder: ViewHolder,
        context: Context,
        maintainState: Int?,
        careList: List<CareVo?>?,
        isFromShare: Boolean,
        isFromDetect: Boolean
    ) {
        // Example: state 3 hides the strip whatever the list holds. State 2 with a null or empty
        // list hides it as well.
        if (careList.isNullOrEmpty() || maintainState != 2) {
            holder.binding.ewProductBuyLayout.visibility = View.GONE
            return
        }
        // 只展示有名称和按钮文案的服务
        val showList = careList.filter {
            it != null && !TextUtils.isEmpty(it.productName) && !TextUtils.isEmpty(it.buttonText)
        }
        if (showList.isEmpty()) {
            holder.binding.ewProductBuyLayout.visibility = View.GONE
            return
        }
        holder.binding.ewProductBuyLayout.visibility = View.VISIBLE
        val showCareVo = showList.firstOrNull()
        LogUtils.debug("ServiceCenterTopCardDelegate", "showEwProductBuyLayout() showCareVo=$showCareVo")
        if (showCareVo == null) {
            return
        }
        // The product icon loads from productIconUrl with the default care icon as the fail image.
        // When the URL is empty, that icon is set directly.
        if (!TextUtils.isEmpty(showCareVo.productIconUrl)) {
            val downloadOption = DownloadOption()
            downloadOption.setFailImage(ComponentR.drawable.space_component_care_product_icon_default)
            NetImageLoader.displayWithCallback(holder.itemView.context, showCareVo.productIconUrl, holder.binding.ewProductIcon, downloadOption)
        } else {
            holder.binding.ewProductIcon.setImageResource(ComponentR.drawable.space_component_care_product_icon_default)
        }
        // The tip is added to the name through a string resource only when it is not
        // empty. Otherwise the bare product name is shown.
        val productText = if (!TextUtils.isEmpty(showCareVo.tip)) {
            context.getString(R.string.space_service_warranty_service_take, showCareVo.productName, showCareVo.tip)
        } else {
            showCareVo.productName
        }
        holder.binding.ewProductTitleTv.text = productText
        if (!TextUtils.isEmpty(showCareVo.buttonText)) {
            holder.binding.ewProductBuyBtn.setButtonText(showCareVo.buttonText)
            holder.binding.ewProductBuyBtn.visibility = View.VISIBLE
        } else {
            holder.binding.ewProductBuyBtn.visibility = View.GONE
        }
        // freeCount counts the whole careList, not showList. For example, three free entries where
        // one has no buttonText still shows 3.
        if (showCareVo.buyAuth != 1) {
            holder.binding.ewProductBuyRedDot.visibility = View.GONE
        } else {
            // 可免费领取的服务数
            val freeCount = careList.count { it?.buyAuth == 1 }
            holder.binding.ewProductBuyRedDot.visibility = View.VISIBLE
            holder.binding.ewProductBuyRedDot.text = freeCount.toString()
        }
        // status is "get" when buyAuth is 1 and "buy" otherwise. The same value goes to both the
        // exposure report and the click report.
        val status = if (showCareVo.buyAuth != 1) "buy" else "get"
        LogUtils.debug("ServiceCenterTopCardDelegate", "showEwProductBuyLayout() isFromShare = " + isFromShare + "  status = " + status + " ")
        // The exposure report is skipped when either card flag was set for this bind or the data
        // came from cache. An empty product name is sent as an empty string.
        if (!isFromShare && !isFromDetect) {
            val productCode = showCareVo.productCode
            val productName = showCareVo.productName
            if (ServiceCenterDataConvert.isCache) {
                LogUtils.debug("ServiceReporter", "reportServiceCenterBrandCareExpose isCacheData")
            } else {
                LogUtils.debug("ServiceReporter", "reportServiceCenterBrandCareExpose: productCode = " + productCode + "  productName = " + productName + " status = " + status)
                val model = HashMap<String, String?>()
                model["product_code"] = productCode
                model["product_name"] = if (TextUtils.isEmpty(productName)) "" else productName
                model["status"] = status
                VivoDataReportUtils.reportTraceImmediateEvent(1, "133|010|02|077", model)
            }
        }
        // The button and the red dot open the same purchase page and report the same click, both
        // holding this bind's showCareVo.
        holder.binding.ewProductBuyBtn.setOnClickListener {
            goEwHomeBuyProduct(holder.itemView.context, showCareVo)
            ServiceReporter.reportVivoCareClick(showCareVo.productCode, showCareVo.productName, status)
        }
        holder.binding.ewProductBuyRedDot.setOnClickListener {
            goEwHomeBuyProduct(holder.itemView.context, showCareVo)
            ServiceReporter.reportVivoCareClick(showCareVo.productCode, showCareVo.productName, status)
        }
    }

    /**
     * The device block, the activate button and its red dot each open the warranty home. Each
     * reports the click with this bind's activation state, passing false as the second argument.
     */
    private fun setCardClick(holder: ViewHolder, isActivate: Boolean) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "setCardClick")
        holder.binding.deviceBaseLayout.setOnClickListener {
            LogUtils.debug("ServiceCenterTopCardDelegate", "setCardClick deviceBaseLayout onClick")
            ServiceReporter.reportMyPhoneClick(isActivate, false)
            goEwHome(holder.itemView.context)
        }
        holder.binding.activateBtn.setOnClickListener {
            LogUtils.debug("ServiceCenterTopCardDelegate", "setCardClick activateBtn onClick")
            ServiceReporter.reportMyPhoneClick(isActivate, false)
            goEwHome(holder.itemView.context)
        }
        holder.binding.activateRedDot.setOnClickListener {
            LogUtils.debug("ServiceCenterTopCardDelegate", "setCardClick activateRedDot onClick")
            ServiceReporter.reportMyPhoneClick(isActivate, false)
            goEwHome(holder.itemView.context)
        }
    }

    private fun dealShareData(holder: ViewHolder, shareData: EwDeviceShareData?, isActivate: Boolean) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "dealShareData isActivate = $isActivate shareData = $shareData")
        if (shareData == null) {
            holder.binding.deviceShareLayout.visibility = View.GONE
            return
        }
        // The card is shown only for an activated device that has both a device name and share
        // text. Every "|" in the text is replaced by a newline in shareData itself, so a later
        // bind of the same data finds none left.
        if (isActivate && !TextUtils.isEmpty(shareData.mDeviceName) && !TextUtils.isEmpty(shareData.mText)) {
            shareData.mText = shareData.mText?.replace("|", "\n")
            holder.binding.deviceShareLayout.visibility = View.VISIBLE
            // DeviceShareClickListener receives this delegate and the holder along with the data.
            // Each bind sets a new listener in place of the old one.
            holder.binding.deviceShareLayout.setOnClickListener(DeviceShareClickListener(shareData, this, holder))
        } else {
            holder.binding.deviceShareLayout.visibility = View.GONE
        }
    }

    /**
     * Opens the warranty home route with statSource "17" and is_from_service true. From an
     * Activity it navigates with request code 1999, so the result returns to that Activity. From
     * any other context it navigates without a request code.
     */
    private fun goEwHome(context: Context) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "goEwHome()")
        val postCard: Postcard = RouterHelper
            .build("/branotro/branotro_activity")
            .withString("statSource", "17")
            .withBoolean("is_from_service", true)
        if (context is Activity) {
            postCard.navigation(context, 1999)
        } else {
            postCard.navigation(context)
        }
    }

    /**
     * Opens the same route for one product. serviceId is the productCode, or empty when that is
     * null. isLocalDevice is true, and isTakeFree is true only when buyAuth is 1.
     */
    private fun goEwHomeBuyProduct(context: Context, vo: CareVo) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "goEwHomeBuyProduct()")
        val serviceId = vo.productCode ?: ""
        val isTakeFree = vo.buyAuth == 1
        val postCard: Postcard = RouterHelper
            .build("/branotro/branotro_activity")
            .withString("statSource", "17")
            .withString("serviceId", if (!TextUtils.isEmpty(serviceId)) serviceId else "")
            .withBoolean("isLocalDevice", true)
            .withBoolean("isTakeFree", isTakeFree)
        if (context is Activity) {
            postCard.navigation(context, 1999)
        } else {
            postCard.navigation(context)
        }
    }

    /**
     * True unless the king style is set. The grid's screen type check uses it.
     */
    private fun hasCardBackground(): Boolean {
        return !isKingStyle
    }

    /**
     * Builds an adapter over dataList whose bindData fills one tile each. It reads isKingStyle and
     * the played flags when each tile binds, not when the adapter is built.
     */
    private fun initDetectGridAdapter(
        recyclerView: RecyclerView,
        context: Context,
        dataList: List<Item>,
        tempDetectResult: String?,
        storageDetectResult: String?,
        isReport: Boolean,
        card: DeviceShareCard
    ) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter")
        val value = if (hasCardBackground()) true else false
        // Example: screen type 1 with 3 or 4 tiles uses the one-item layout, a right-facing arrow
        // and no margin change. With 2 tiles, or on any other screen type, the regular layout is
        // used.
        val imgIsRightTop = ScreenSizeUtil.getScreenTypeOrSmall(context, value) == 1 && (dataList.size >= 3)
        LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter imgIsRightTop = $imgIsRightTop ")
        val adapter = object : RecyclerViewQuickAdapter<Item>(dataList) {
            override fun getLayoutId(viewType: Int): Int {
                return if (imgIsRightTop) R.layout.space_service_center_repair_sub_one_item else R.layout.space_service_center_repair_sub_item
            }

            override fun bindData(holder: RecyclerViewQuickAdapter.VH?, item: Item?, position: Int) {
                // A null holder or item view leaves the tile unbound.
                if (holder == null || holder.itemView == null) {
                    return
                }
                val itemView = holder.itemView
                val subItem = holder.getView(R.id.service_center_sub_item) as ServiceCenterSubItemView
                val subTitleTText = holder.getView(R.id.center_sub_item_title_tv) as SpaceTextView
                val subTitleDText = holder.getView(R.id.center_sub_item_desc_tv) as SpaceTextView
                val subImg = holder.getView(R.id.center_sub_item_img) as SpaceImageView
                val subImgLottie = holder.getView(R.id.center_sub_item_img_lottie) as LottieAnimationView
                val subImgArrow = holder.getView(R.id.center_sub_item_title_arrow) as SpaceSymImageView
                // Each tile bind creates a new arrow drawable. In king style, applySymbolDrawable
                // is called on it again below.
                subImgArrow.setImageDrawable(createArrowDrawable(context, imgIsRightTop, isKingStyle))
                subItem.setBlurMode(isKingStyle)

                LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter  title = " + item?.title + " imgIsRightTop = " + imgIsRightTop + " isKingStyle = " + isKingStyle)
                subTitleTText.text = item?.title
                // An empty desc shows the normal detection text. Types 2 and 4 replace it later
                // from their result.
                if (TextUtils.isEmpty(item?.desc)) {
                    subTitleDText.text = ResourceUtils.getString2(R.string.space_service_service_center_detect_normal)
                } else {
                    subTitleDText.text = item?.desc
                }
                // King style calls setViewNightMode with 0 on both texts and reapplies the arrow
                // symbol before the colors are set.
                if (isKingStyle) {
                    LibExtendHelper.setViewNightMode(0, subTitleTText)
                    LibExtendHelper.setViewNightMode(0, subTitleDText)
                    subImgArrow.applySymbolDrawable()
                }
                subTitleTText.setTextColor(getTitleColor(isKingStyle))
                subTitleDText.setTextColor(getDescColor(isKingStyle))

                // Margins apply only to the regular layout. Screen type 2 with exactly 2 tiles
                // sets the right margin of the image and the Lottie view to 52dp, and type 3 with
                // 2 tiles sets 101dp. Every other case uses 6dp.
                if (!imgIsRightTop) {
                    val imgParams = subImg.layoutParams as RelativeLayout.LayoutParams
                    val imgParams3 = subImgLottie.layoutParams as RelativeLayout.LayoutParams

                    val screenType = ScreenSizeUtil.getScreenType(context)
                    if ((screenType == 2) && dataList.size == 2) {
                        LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter MIDDLE_SCREEN list.size == TWO ")
                        imgParams.rightMargin = context.resources.getDimensionPixelSize(LibR.dimen.dp52)
                        imgParams3.rightMargin = context.resources.getDimensionPixelSize(LibR.dimen.dp52)
                    } else if ((ScreenSizeUtil.getScreenType(context) == 3) && dataList.size == 2) {
                        LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter LARGE_SCREEN list.size == TWO ")
                        imgParams.rightMargin = context.resources.getDimensionPixelSize(LibR.dimen.dp101)
                        imgParams3.rightMargin = context.resources.getDimensionPixelSize(LibR.dimen.dp101)
                    } else {
                        LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter NORMAL list.size == TWO ")
                        imgParams.rightMargin = context.resources.getDimensionPixelSize(LibR.dimen.dp6)
                        imgParams3.rightMargin = context.resources.getDimensionPixelSize(LibR.dimen.dp6)
                    }
                }

                LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter data?.type = " + item?.type + " ")
                // showDetectResult is what the exposure report and the click listener receive. For
                // types 2 and 4 it is the mapped result, and otherwise desc or the normal text.
                var showDetectResult = item?.desc
                if (item?.type == "2") {
                    showDetectResult = getDetectResultString(tempDetectResult, "2", subTitleDText, subImg, subImgLottie, subImgArrow, imgIsRightTop)
                } else if (item?.type == "4") {
                    showDetectResult = getDetectResultString(storageDetectResult, "4", subTitleDText, subImg, subImgLottie, subImgArrow, imgIsRightTop)
                } else {
                    if (TextUtils.isEmpty(showDetectResult)) {
                        showDetectResult = ResourceUtils.getString2(R.string.space_service_service_center_detect_normal)
                    }
                    subTitleDText.text = showDetectResult
                    val context = itemView.context
                    if (context != null) {

                        // Night mode uses the dark image and day mode the plain one.
                        val url = if (LibExtendHelper.isContextNightMode(context)) {
                            item?.darkImg
                        } else {
                            item?.img
                        }
                        // With a URL, type 3 goes through dealBatteryModule so a saved snapshot
                        // can be reused, and other types load normally. With no URL, type 1 shows
                        // the detecting drawable and type 3 the battery drawable.
                        if (!TextUtils.isEmpty(url)) {
                            LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter  displayImage")
                            if ("3" == item?.type) {
                                dealBatteryModule(holder.itemView.context, subImg, url, card)
                            } else {
                                NetImageLoader.display(holder.itemView.context, subImg, url)
                            }
                        } else if ("1" == item?.type) {
                            subImg.setImageResource(R.drawable.space_service_service_center_detecting)
                        } else if ("3" == item?.type) {
                            subImg.setImageResource(R.drawable.space_service_service_center_battery)
                        }
                    }
                }
                LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter  tempDetectResult = $tempDetectResult storageDetectResult = $storageDetectResult isReport =" + isReport)
                LogUtils.debug("ServiceCenterTopCardDelegate", "initGridAdapter  setOnClickListener item.isFromShare = " + card.isIconVisible + " item.isFromDetect = " + card.isShareVisible + " position = " + position)
                // When isReport is false, the exposure report gets an empty result instead of
                // showDetectResult.
                if (isReport) {
                    ServiceReporter.reportDetectExpose(subTitleTText.text as String, showDetectResult)
                } else {
                    ServiceReporter.reportDetectExpose(subTitleTText.text as String, "")
                }
                // The click listener gets the same report switch and result as the exposure
                // report.
                itemView.setOnClickListener(DetectItemClickListener(item,
                    itemView, isReport, subTitleTText, showDetectResult))
            }
        }
        // Setting the adapter replaces the one from the previous bind along with its captured
        // data.
        recyclerView.adapter = adapter
    }

    /**
     * Maps a detection result to display text for type 2 (temperature) or 4 (storage) and sets up
     * the tile image. normal and over switch to a Lottie animation and leave the text to
     * setAnimListener. start shows the detecting text and hides the arrow, and exception shows the
     * re-detect text. A null or unknown value shows the normal text. Storage also knows
     * little_over.
     */
    private fun getDetectResultString(
        result: String?,
        type: String,
        textView: SpaceTextView,
        imgView: SpaceImageView,
        lottieView: LottieAnimationView?,
        arrowView: SpaceSymImageView,
        imgIsRightTop: Boolean
    ): String {
        LogUtils.debug("ServiceCenterTopCardDelegate", "getDetectResultString  result = $result  type = $type imgIsRightTop = $imgIsRightTop")
        // Starts from the static image with Lottie hidden. Only the animated cases swap the two.
        imgView.visibility = View.VISIBLE
        lottieView?.visibility = View.GONE
        var resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_normal)
        if (type == "2") {
            // 温度检测
            imgView.setImageResource(R.drawable.space_service_service_center_detect_temp)
            lottieView?.setImageResource(R.drawable.space_service_service_center_detect_temp)
            when (result) {
                "normal" -> {
                    lottieView?.visibility = View.VISIBLE
                    imgView.visibility = View.GONE
                    lottieView?.setImageAssetsFolder("temp_normal_lottie/")
                    lottieView?.setAnimation("space_service_center_temp_normal_anim.json")
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_normal)
                    setAnimListener(true, ResourceUtils.getString2(R.string.space_service_service_center_detect_normal), textView, lottieView, arrowView, false, imgIsRightTop)
                    return resultString
                }
                "over" -> {
                    lottieView?.visibility = View.VISIBLE
                    imgView.visibility = View.GONE
                    lottieView?.setImageAssetsFolder("temp_high_lottie/")
                    lottieView?.setAnimation("space_service_center_temp_high_anim.json")
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_temp_high)
                    // over passes isOver true, so the text turns red. In the right-top layout the
                    // arrow also switches to the high arrow.
                    setAnimListener(true, ResourceUtils.getString2(R.string.space_service_service_center_detect_temp_high), textView, lottieView, arrowView, true, imgIsRightTop)
                    return resultString
                }
                "start" -> {
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_detecting)
                    textView.text = ResourceUtils.getString2(R.string.space_service_service_center_detect_detecting)
                    arrowView.visibility = View.GONE
                    return resultString
                }
                "exception" -> {
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_re_detect)
                    textView.text = ResourceUtils.getString2(R.string.space_service_service_center_detect_re_detect)
                    return resultString
                }
            }
            // Reached for a null or unlisted temperature result.
            resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_normal)
            textView.text = ResourceUtils.getString2(R.string.space_service_service_center_detect_normal)
        } else if (type == "4") {
            // 存储检测
            imgView.setImageResource(R.drawable.space_service_service_center_detect_storage)
            lottieView?.setImageResource(R.drawable.space_service_service_center_detect_storage)
            when (result) {
                "normal" -> {
                    lottieView?.visibility = View.VISIBLE
                    imgView.visibility = View.GONE
                    lottieView?.setImageAssetsFolder("storage_normal_lottie/")
                    lottieView?.setAnimation("space_service_center_storage_normal_anim.json")
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_storage_enough)
                    setAnimListener(false, ResourceUtils.getString2(R.string.space_service_service_center_detect_storage_enough), textView, lottieView, arrowView, false, imgIsRightTop)
                    return resultString
                }
                "over" -> {
                    lottieView?.visibility = View.VISIBLE
                    imgView.visibility = View.GONE
                    lottieView?.setImageAssetsFolder("storage_over_lottie/")
                    lottieView?.setAnimation("space_service_center_storage_high_anim.json")
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_storage_not_enough)
                    setAnimListener(false, ResourceUtils.getString2(R.string.space_service_service_center_detect_storage_not_enough), textView, lottieView, arrowView, true, imgIsRightTop)
                    return resultString
                }
                "start" -> {
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_detecting)
                    textView.text = ResourceUtils.getString2(R.string.space_service_service_center_detect_detecting)
                    arrowView.visibility = View.GONE
                    return resultString
                }
                "little_over" -> {
                    imgView.visibility = View.GONE
                    lottieView?.visibility = View.VISIBLE
                    lottieView?.setImageAssetsFolder("storage_little_over_lottie/")
                    lottieView?.setAnimation("space_service_center_storage_little_over_anim.json")
                    // little_over plays its own animation but shows the normal storage text
                    // without the red warning.
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_storage_normal)
                    setAnimListener(false, ResourceUtils.getString2(R.string.space_service_service_center_detect_storage_normal), textView, lottieView, arrowView, false, imgIsRightTop)
                    return resultString
                }
                "exception" -> {
                    resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_re_detect)
                    textView.text = ResourceUtils.getString2(R.string.space_service_service_center_detect_re_detect)
                    return resultString
                }
            }
            resultString = ResourceUtils.getString2(R.string.space_service_service_center_detect_normal)
            textView.text = ResourceUtils.getString2(R.string.space_service_service_center_detect_normal)
        }
        // Any type other than 2 or 4 returns the normal text and changes no view.
        return resultString
    }

    /**
     * Shows a finished result either at once or after the Lottie animation. If this kind
     * (temperature when isTemp, storage otherwise) has already played on any tile, the view jumps
     * to the last frame and the text is set now. Otherwise the animation plays once. When an
     * animation ends, the listener sets the same text and, for isOver, the red color and high
     * arrow, then marks the kind as played.
     */
    private fun setAnimListener(
        isTemp: Boolean,
        content: String,
        textView: SpaceTextView,
        lottieView: LottieAnimationView?,
        arrowView: SpaceSymImageView,
        isOver: Boolean,
        imgIsRightTop: Boolean
    ) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "setAnimListener content = " + content + " isTemp = " + isTemp + "  tempLottiePlayed = " + tempLottiePlayed + "  storageLottiePlayed = " + storageLottiePlayed + "  ")
        // 动画已播放过则直接展示最终状态
        if (isTemp && tempLottiePlayed || !isTemp && storageLottiePlayed) {
            lottieView?.progress = 1.0f
            textView.text = content
            if (isOver) {
                if (imgIsRightTop) {
                    arrowView.setImageResource(R.drawable.space_service_mine_level_high_arrow)
                }
                textView.setTextColor(ResourceUtils.getColor2(LibR.color.color_f23a3a))
            }
        } else {
            lottieView?.playAnimation()
            lottieView?.repeatCount = 0
        }
        LogUtils.debug("ServiceCenterTopCardDelegate", "onAnimationStart lottieView = $lottieView ")
        // A listener is added on every call, including the already-played path.
        lottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                textView.text = content
                if (isOver) {
                    if (imgIsRightTop) {
                        arrowView.setImageResource(R.drawable.space_service_mine_level_high_arrow)
                    }
                    textView.setTextColor(ResourceUtils.getColor2(LibR.color.color_f23a3a))
                }
                if (isTemp) {
                    tempLottiePlayed = true
                } else {
                    storageLottiePlayed = true
                }
            }
        })
    }

    /**
     * Builds a font symbol drawable. The glyph comes from a lib string resource, the size from
     * sp10, and the weight and the light and dark alpha from integer resources. The light shade
     * faces right in the right-top layout, and the dark shade is the same either way.
     */
    protected open fun createArrowDrawable(
        context: Context,
        imgIsRightTop: Boolean,
        kingStyle: Boolean
    ): Drawable {
        val symbolConfig = SymbolConfig()
        symbolConfig.setSymbolUnicode(BaseApplication.getInstance().resources.getString(LibR.string.space_lib_sym_code_103528))
        symbolConfig.setFontSize(ResourceUtils.getDimension(LibR.dimen.sp10, context))
        symbolConfig.setWeight(BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_sym_weight_500))
        symbolConfig.setLightAlpha(BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_60))

        symbolConfig.setDarkAlpha(BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_40))
        symbolConfig.setLightShade(if (imgIsRightTop) R.drawable.space_service_mine_level_arrow_right else R.drawable.space_service_mine_level_arrow)
        symbolConfig.setDarkShade(R.drawable.space_service_mine_level_arrow_dark)
        return SymbolUtils.getFontSymbolDrawable(context, symbolConfig)
    }

    /**
     * Gives every tile a 4dp right offset. When showTopSpacing is set, every tile except position
     * 0 also gets a 4dp top offset. Example: three tiles in one column get top offsets of 0, 4dp
     * and 4dp.
     */
    class SpaceItemDecoration(context: Context, private val showTopSpacing: Boolean) : RecyclerView.ItemDecoration() {

        private val spacing: Int

        init {
            spacing = context.resources.getDimensionPixelSize(LibR.dimen.dp4)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // getChildAdapterPosition returns -1 for a view no longer in the adapter, and such a
            // view also gets the top offset when it is enabled.
            val position = parent.getChildAdapterPosition(view)
            val spacingValue = spacing

            if (position != 0 && showTopSpacing) {
                outRect.top = spacingValue
            }
            outRect.right = spacingValue
        }
    }

    /**
     * An empty URL does nothing. A bitmap already saved on the card data by BlankDetectBean is
     * shown directly. Otherwise the image is loaded through Glide, with the battery drawable as
     * both placeholder and error image.
     */
    private fun dealBatteryModule(context: Context, imgView: SpaceImageView, imgUrl: String?, data: DeviceShareCard) {
        kotlin.run {
            LogUtils.debug("ServiceCenterTopCardDelegate", "dealBatteryModule")
            if (!TextUtils.isEmpty(imgUrl)) {
                LogUtils.debug("ServiceCenterTopCardDelegate", "dealBatteryModule  URL not null")
                val downloadOption = DownloadOption()
                val res = R.drawable.space_service_service_center_battery
                with(downloadOption) {
                    setLoadingImage(res)
                    setFailImage(res)
                    setCacheLogic(DiskCacheStrategy.ALL)
                }

                if (data.batteryGifDrawableBitmap != null) {
                    LogUtils.debug("ServiceCenterTopCardDelegate", "dealBatteryModule item.batteryGifDrawableBitmap not null")
                    imgView.setImageBitmap(data.batteryGifDrawableBitmap)
                } else {
                    LogUtils.debug("ServiceCenterTopCardDelegate", "dealBatteryModule glide url")
                    loadGifOrDrawable(context, imgUrl, imgView, res, res, data)
                }
            }
        }
    }


    /**
     * Skips the load when the context is an Activity that is finishing or destroyed, since
     * Glide.with rejects destroyed activities. Any exception from building the request is logged
     * and not rethrown.
     */
    private fun loadGifOrDrawable(context: Context, model: String?, imgView: SpaceImageView, placeHolder: Int, error: Int, data: DeviceShareCard) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "loadGifOrDrawable glide url")
        try {
            if ((context is Activity) && (context.isFinishing || context.isDestroyed)) {
                LogUtils.debug("ServiceCenterTopCardDelegate", "loadGifOrDrawable context return")
                return
            }
            Glide.with(context)
                .load(model)
                .placeholder(placeHolder)
                .error(error)
                .listener(BatteryGifRequestListener(this, imgView, data))
                .into(imgView)

        } catch (e: Exception) {
            LogUtils.e("ServiceCenterTopCardDelegate", "loadGifOrDrawable e = ", e)
        }
    }

    /**
     * Holds the view binding created once per inflated item, which every bind method works
     * through.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceServiceCenterTopCardItemBinding.bind(view)
    }
}
