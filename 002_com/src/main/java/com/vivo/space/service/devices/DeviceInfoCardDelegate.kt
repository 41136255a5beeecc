/*
 * Binds one device card in a RecyclerView list from a DeviceData item. It sizes the image, fills
 * the name, warranty and companion texts, shows or hides the share, buy and activation entries,
 * wires clicks that open routed pages or a care web page, and reports exposure and click events.
 * onCreateViewHolder inflates the view binding, fetches a share helper through an ARouter service
 * and applies font and width limits. onBindViewHolder then splits on device type (watch or ear
 * versus the rest), on whether the item has any care or share data, and on onlineFlag 1 or 0. Each
 * bind path ends with the protected open theme hooks, so a subclass restyles the card after all
 * texts and visibilities are set. Binding also writes back into the item and its share data:
 * decoded model name and code, device name, spec and converted text.
 */
package com.vivo.space.service.devices

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.torviria.widget.vbadgedrawable.VBadgeDrawable
import com.torviria.widget.vbadgedrawable.VBadgeUtils
import com.vivo.space.component.arouter.BranotroRouterService
import com.vivo.space.fenlalin.data.StorageSizeBean
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceDeviceInfoFloorBinding
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.ServiceStartHelper
import account2.UserInfoManager as AccountManager
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.util.AppUtils
import welratia.CareProduct
import welratia.DeviceData
import app.device.SystemInfoUtils
import com.vivo.space.branotro.utils.EwDeviceShareHelper
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import fontscale.FontScaleUtils as FontScaleHelper
import app.dimen.ResourceUtils
import storage.StorageInfoProvider
import app.symbol.VectorUtils
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import com.vivo.space.component.R as ComponentR
import com.vivo.space.lib.R as LibR

/**
 * Open so subclasses can override the protected theme hooks and hideExtraView; onCreateViewHolder
 * and onBindViewHolder are final, so the layout and data logic can only be restyled, not replaced.
 */
open class DeviceInfoCardDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    /**
     * Filled in onCreateViewHolder and overwritten on each later creation, then read by every
     * share click and by shareEwDevice in the companion; while it is null those share calls do
     * nothing because of the safe call.
     */
    private var helper: EwDeviceShareHelper? = null

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SpaceServiceDeviceInfoFloorBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The as? cast yields null when the route gives nothing or an object of another type;
        // helper then keeps whatever an earlier creation stored.
        val service = ARouter.getInstance().build("/branotro/branotro_manager").navigation() as? BranotroRouterService
        if (service != null) {
            helper = service.getDeviceShareHelper(context)
        }
        // Font limits are applied once per view holder, before any text is bound.
        adjustBigFont(binding, context)
        // Screen type 1 caps the device name at 150dp; every other screen type allows 260dp.
        if (ScreenSizeUtil.getScreenType(context) == 1) {
            binding.deviceName.maxWidth = context.resources.getDimensionPixelSize(LibR.dimen.dp150)
        } else {
            binding.deviceName.maxWidth = context.resources.getDimensionPixelSize(LibR.dimen.dp260)
        }

        // The root RelativeLayout becomes itemView, and the binding travels with the holder so
        // bind code can reach every child view.
        val vh = ViewHolder(binding.rootLayout, binding)
        val size = context.resources.getDimensionPixelSize(LibR.dimen.dp16)
        // The share icon is sized to a 16dp square; the trailing 5 is passed to VectorUtils
        // unchanged.
        VectorUtils.setViewAutoSize(vh.binding.deviceShareIv, size, size, 5)
        return vh
    }

    /**
     * Runs on every (re)bind of a recycled holder, so each branch below has to set the visibility
     * of every view it cares about instead of relying on the layout defaults.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // These casts throw ClassCastException if the list hands over another holder or item type;
        // after them the compiler smart-casts holder and item for the rest of the method.
        holder as ViewHolder
        item as DeviceData
        LogUtils.d(TAG, "onBindViewHolder() item=" + item.modelName)
        val context = holder.itemView.context
        val res = holder.itemView.resources
        // deviceImgOrigin 1 gives a 54dp image with 14dp start and 8dp top and bottom margins and
        // a 12dp gap before the info block; any other value gives a 70dp image with only a 6dp
        // start margin and a 4dp gap. Both branches set every value they touch, so a recycled
        // holder never keeps the other variant's sizes.
        if (item.deviceImgOrigin == 1) {
            val iivLayoutParams = holder.binding.deviceImg.layoutParams
            if (iivLayoutParams is ConstraintLayout.LayoutParams) {
                iivLayoutParams.width = res.getDimensionPixelSize(LibR.dimen.dp54)
                iivLayoutParams.height = res.getDimensionPixelSize(LibR.dimen.dp54)
                iivLayoutParams.setMargins(res.getDimensionPixelSize(LibR.dimen.dp14), res.getDimensionPixelSize(LibR.dimen.dp8),0,res.getDimensionPixelSize(LibR.dimen.dp8))
                holder.binding.deviceImg.layoutParams = iivLayoutParams
            }
            val cipLayoutParams = holder.binding.deviceInfoLayout.layoutParams
            if (cipLayoutParams is ConstraintLayout.LayoutParams) {
                cipLayoutParams.setMargins(res.getDimensionPixelSize(LibR.dimen.dp12),0,0,0)
                holder.binding.deviceInfoLayout.layoutParams = cipLayoutParams
            }
        } else {
            val iivLayoutParams = holder.binding.deviceImg.layoutParams
            if (iivLayoutParams is ConstraintLayout.LayoutParams) {
                iivLayoutParams.width = res.getDimensionPixelSize(LibR.dimen.dp70)
                iivLayoutParams.height = res.getDimensionPixelSize(LibR.dimen.dp70)
                iivLayoutParams.setMargins(res.getDimensionPixelSize(LibR.dimen.dp6),0,0,0)
                holder.binding.deviceImg.layoutParams = iivLayoutParams
            }
            val cipLayoutParams = holder.binding.deviceInfoLayout.layoutParams
            if (cipLayoutParams is ConstraintLayout.LayoutParams) {
                cipLayoutParams.setMargins(res.getDimensionPixelSize(LibR.dimen.dp4),0,0,0)
                holder.binding.deviceInfoLayout.layoutParams = cipLayoutParams
            }
        }

        // Watch and ear cards first hide the buy, local-tag, activation and warranty views and
        // make the companion text invisible; later steps in this branch turn some of them back on.
        if (TextUtils.equals(item.deviceType, "watch") || TextUtils.equals(item.deviceType, "ear")) {
            holder.binding.ewProductBuyLayout.visibility = View.GONE
            holder.binding.deviceLocalFlag.visibility = View.GONE
            holder.binding.activateLayout.visibility = View.GONE
            holder.binding.deviceAccompany.visibility = View.INVISIBLE
            holder.binding.warrantyTime.visibility = View.GONE
            // 图片展示
            if (TextUtils.isEmpty(item.deviceModelImg)) {
                // With no image URL a bundled default picture is chosen by device type, with the
                // local flag fixed to false for these accessory devices.
                holder.binding.deviceImg.setImageResource(AppUtils.getMultiDeviceDefaultImg(item.deviceType, false
                ))
            } else {
                NetImageLoader.display(
                    holder.itemView.context, holder.binding.deviceImg, item.deviceModelImg
                )
            }

            // URLDecoder.decode turns "+" into a space, so each literal "+" is first rewritten as
            // "%2B"; for example "X7+" becomes "X7%2B" and decodes back to "X7+". Any exception is
            // logged and the remaining steps are skipped, leaving the item with whatever was
            // already assigned.
            try {
                if (item.modelName != null && item.modelName!!.contains("+")) {
                    item.modelName = item.modelName?.replace("+", "%2B")
                }
                if (item.modelCode.contains("+")) {
                    item.modelCode = item.modelCode.replace("+", "%2B")
                }
                item.modelName = URLDecoder.decode(item.modelName, "UTF-8")
                item.modelCode = URLDecoder.decode(item.modelCode, "UTF-8")
            } catch (e: java.lang.Exception) {
                LogUtils.e(TAG, "ex=", e)
            }

            holder.binding.deviceName.text = item.modelName
            // Only the watch and ear branch can show the Bluetooth-connected tag; the other branch
            // hides it.
            holder.binding.deviceBluetoothConnect.visibility = if (item.blueToothConnected) View.VISIBLE else View.GONE
            // 标签
            if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    holder.binding.deviceBluetoothConnect.setBackgroundResource(R.drawable.space_service_local_device_flag_iqoo_bg_dark)
                } else {
                    holder.binding.deviceBluetoothConnect.setBackgroundResource(LibR.drawable.space_lib_strong_blue_tag)
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    holder.binding.deviceBluetoothConnect.setBackgroundResource(R.drawable.space_service_local_device_flag_iqoo_bg)
                } else {
                    holder.binding.deviceBluetoothConnect.setBackgroundResource(LibR.drawable.space_lib_strong_blue_tag)
                }
            }

            // hasEw is true when care data exists and maintainState is anything other than 0,
            // including null, because null != 0 holds.
            var hasEw = false
            //EW业务
            if (item.warrantyCardAndCare != null) {
                if ((item.warrantyCardAndCare?.maintainState != 0)) {
                    hasEw = true
                }
            }
            val shareVO = item.shareVO
            if (shareVO != null) {
                // The share entry needs an extended-warranty state plus a non-empty picture and
                // text; in any other case it is hidden so a recycled holder cannot keep a stale
                // share button.
                if ((hasEw) && !(shareVO.mModelPic).isNullOrEmpty() && !(shareVO.mText).isNullOrEmpty()) {
                    // modelName is preferred, then modelCode; if both are empty mDeviceName keeps
                    // the value it already had.
                    if (!(item.modelName.isNullOrEmpty())) {
                        shareVO.mDeviceName = item.modelName
                    } else if (!(item.modelCode.isNullOrEmpty())){
                        shareVO.mDeviceName = item.modelCode
                    }
                    shareVO.nonLocalDeviceType = item.deviceType
                    // The converted text is stored back in mText, and once every "|" is gone a rebind
                    // changes nothing.
                    shareVO.mText = shareVO.mText?.replace("|", "\n")
                    holder.binding.deviceShareLayout.visibility = View.VISIBLE
                    holder.binding.deviceShareLayout.setOnClickListener {
                        // An offline item (onlineFlag 0) is shared with history flag 1, every
                        // other flag with 0; the "4" is passed through to the helper as given.
                        val historyFlag = if (item.onlineFlag == 0) 1 else 0
                        shareVO.isLocalDevice = false
                        shareVO.isEarOrWatchType = true
                        helper?.share(shareVO, "4", historyFlag)
                    }
                } else {
                    holder.binding.deviceShareLayout.visibility = View.GONE
                }
            } else {
                holder.binding.deviceShareLayout.visibility = View.GONE
            }

            // The companion text stays INVISIBLE, keeping its layout space, unless the care data
            // carries a non-empty companyDurationDesc.
            if (item.warrantyCardAndCare == null) {
                holder.binding.deviceAccompany.visibility = View.INVISIBLE
            } else {
                if (TextUtils.isEmpty(item.warrantyCardAndCare?.companyDurationDesc)) {
                    holder.binding.deviceAccompany.visibility = View.INVISIBLE
                } else {
                    holder.binding.deviceAccompany.visibility = View.VISIBLE
                    holder.binding.deviceAccompany.text = item.warrantyCardAndCare?.companyDurationDesc
                }
            }
            // Only onlineFlag 1 makes the card clickable with an arrow, and 0 shows the last login
            // instead; other values change neither the arrow nor the click listener.
            when (item.onlineFlag) {
                1 -> {
                    holder.binding.rightArrowIv.visibility = View.VISIBLE
                    // Clicking an online watch or ear card opens the care web page and reports a
                    // card click.
                    holder.binding.deviceAllLayout.setOnClickListener {
                        jumpCareWeb(holder, item)
                        trackDeviceCardClick(item.onlineFlag == 0, item.deviceType, false, item.deviceType)
                    }
                    val warrantyCardAndCare = item.warrantyCardAndCare
                    if (warrantyCardAndCare != null) {
                        // For watches, states 1 and 2 show the due date and try the buy entry,
                        // state 3 shows the expiry date, and any other state hides the warranty
                        // line. A missing due time hides the line in both cases.
                        if (item.deviceType == "watch") {
                            val maintainState = warrantyCardAndCare.maintainState
                            if (maintainState == 1 || maintainState == 2) {
                                val maintainDueTime = warrantyCardAndCare.maintainDueTime
                                if (!TextUtils.isEmpty(maintainDueTime)) {
                                    holder.binding.warrantyTime.visibility = View.VISIBLE
                                    holder.binding.warrantyTime.text = res.getString(R.string.space_service_ew_due_to, maintainDueTime)
                                } else {
                                    holder.binding.warrantyTime.visibility = View.GONE
                                }
                                // showEwProductBuyLayout checks onlineFlag and the state again
                                // itself, so it can also be reached from other paths.
                                showEwProductBuyLayout(context, item, warrantyCardAndCare.maintainState, warrantyCardAndCare.careVoList, holder)
                            } else if (maintainState == 3) {
                                val maintainDueTime = warrantyCardAndCare.maintainDueTime
                                if (!TextUtils.isEmpty(maintainDueTime)) {
                                    holder.binding.warrantyTime.visibility = View.VISIBLE
                                    holder.binding.warrantyTime.text = res.getString(R.string.space_service_ew_expire, maintainDueTime)
                                } else {
                                    holder.binding.warrantyTime.visibility = View.GONE
                                }
                            } else {
                                holder.binding.warrantyTime.visibility = View.GONE
                            }
                        } else {
                            // Any non-watch item here is an ear device by the branch condition, so
                            // a fixed earbuds tip replaces the date whatever the state, and the
                            // buy layout stays hidden from the first step of this branch.
                            holder.binding.warrantyTime.visibility = View.VISIBLE
                            holder.binding.warrantyTime.text = ResourceUtils.getString2(R.string.space_service_my_device_earbuds_tip)
                        }
                    } else {
                        // Without care data every warranty-related view is hidden.
                        holder.binding.warrantyTime.visibility = View.GONE
                        holder.binding.deviceAccompany.visibility = View.INVISIBLE
                        holder.binding.ewProductBuyLayout.visibility = View.GONE
                    }
                }
                // Offline items lose the arrow and the click listener, so a recycled card cannot
                // still open a page.
                0 -> {
                    holder.binding.rightArrowIv.visibility = View.GONE
                    holder.binding.deviceAllLayout.setOnClickListener(null)
                    // formatDate turns a "yyyy-MM-dd HH:mm:ss" time into "yyyy.MM.dd" and returns
                    // an empty string or null when it cannot, which both hide the line below.
                    val lastLogin = formatDate(item.loginTime)
                    if (!TextUtils.isEmpty(lastLogin)) {
                        holder.binding.warrantyTime.text = res.getString(R.string.space_service_last_login_time, lastLogin)
                        holder.binding.warrantyTime.visibility = View.VISIBLE
                    } else {
                        holder.binding.warrantyTime.visibility = View.GONE
                    }
                }
                else -> {
                }
            }
            //埋点上报
            val disable = item.onlineFlag == 0
            // Accessory cards always report exposure as not local and with false in the second
            // argument; only the history flag varies.
            trackDeviceCardExposure(item.deviceType, false, disable, false)
            //暗黑模式适配
            setEwCardBgThemeStyle(holder, false)
            // Theme hooks run after all visibilities are set, with the share-enter flag fixed to
            // false for accessory cards.
            setEwCardBaseThemeStyle(holder, false)
            this.setGetOrBuyEwCardStyle(holder, false)
        } else {
            // Phones, tablets and other non-accessory types never show the Bluetooth tag.
            holder.binding.deviceBluetoothConnect.visibility = View.GONE
            // An item with neither care nor share data is treated as not activated and gets the
            // activation prompt.
            if (item.warrantyCardAndCare == null && item.shareVO == null) {
                // 未激活设备
                if (!TextUtils.isEmpty(item.deviceModelImg)) {
                    // A remote image wins; a bundled resource is used only when defaultImgRes is a
                    // positive id.
                    NetImageLoader.display(holder.itemView.context, holder.binding.deviceImg, item.deviceModelImg)
                } else if (item.defaultImgRes > 0) {
                    holder.binding.deviceImg.setImageResource(item.defaultImgRes)
                }
                holder.binding.deviceName.text = item.modelName
                holder.binding.deviceAccompany.text = ResourceUtils.getString2(R.string.space_service_unregister_tips)
                holder.binding.activateLayout.visibility = View.VISIBLE
                // Puts a badge showing 1 on the activation button.
                showBadge(holder.itemView.context, holder.binding.activateBtn)
                // setCardClickListener reads activateLayout's visibility, so it must run after
                // that layout is made visible above; here the button therefore always gets a
                // listener.
                setCardClickListener(holder, item, false, true)
                // The whole card opens the same page as the activation button and reports the
                // click as "activate" with the local flag set.
                holder.binding.deviceAllLayout.setOnClickListener {
                    clickOnlineDeviceAction(holder.itemView.context, item)
                    trackDeviceCardClick(false, "activate", true, item.deviceType)
                }
                //暗黑模式适配
                setEwCardBgThemeStyle(holder, false)
                setEwCardBaseThemeStyle(holder, false)
                this.setGetOrBuyEwCardStyle(holder, false)
            } else {
                // localDeviceFlag is a nullable Boolean; comparing with true treats null as not
                // local.
                val isLocal = item.localDeviceFlag == true
                var hasEw = false
                val warrantyCardAndCare = item.warrantyCardAndCare
                var romSize = ""
                val statusType: String?
                val showShareEnter: Boolean
                if (warrantyCardAndCare != null) {
                    val maintainState = warrantyCardAndCare.maintainState
                    // Only an explicit 0 means no extended warranty; a null state counts as having
                    // one.
                    hasEw = maintainState == null || maintainState != 0
                    // The share-enter flag needs both a local device and a serviceState that
                    // ServiceCommonUtil accepts; it is passed to every theme hook and to
                    // hideExtraView at the end.
                    showShareEnter = isLocal && ServiceCommonUtil.isShowShareEnter(warrantyCardAndCare.serviceState)
                    statusType = warrantyCardAndCare.statusType
                } else {
                    showShareEnter = false
                    // Without care data statusType is an empty string rather than null.
                    statusType = ""
                }
                // onlineFlag 0 marks a history (offline) device; this flag feeds the share call,
                // the click listener and both tracking reports.
                val isHistory = item.onlineFlag == 0
                // Same "+" protection as in the accessory branch: "+" becomes "%2B" so decoding
                // keeps it instead of producing a space.
                try {
                    if (item.modelName != null && item.modelName!!.contains("+")) {
                        item.modelName = item.modelName?.replace("+", "%2B")
                    }
                    if (item.modelCode.contains("+")) {
                        item.modelCode = item.modelCode.replace("+", "%2B")
                    }
                    item.modelName = URLDecoder.decode(item.modelName, "UTF-8")
                    item.modelCode = URLDecoder.decode(item.modelCode, "UTF-8")
                } catch (e: java.lang.Exception) {
                    LogUtils.e(TAG, "ex=", e)
                }
                holder.binding.deviceName.text = item.modelName
                // 我的设备图片展示
                if (TextUtils.isEmpty(item.deviceModelImg)) {
                    // For non-accessory devices the default picture also depends on whether this
                    // is the local phone.
                    holder.binding.deviceImg.setImageResource(AppUtils.getMultiDeviceDefaultImg(item.deviceType, isLocal))
                } else {
                    NetImageLoader.display(holder.itemView.context, holder.binding.deviceImg, item.deviceModelImg)
                }
                val shareVO = item.shareVO
                if (shareVO != null) {
                    // The share entry has the same requirements as in the accessory branch:
                    // extended warranty plus a picture and text.
                    if (hasEw && !TextUtils.isEmpty(shareVO.mModelPic) && !TextUtils.isEmpty(shareVO.mText)) {
                        if (!TextUtils.isEmpty(item.modelName)) {
                            shareVO.mDeviceName = item.modelName
                        } else if (!TextUtils.isEmpty(item.modelCode)) {
                            shareVO.mDeviceName = item.modelCode
                        }
                        shareVO.nonLocalDeviceType = item.deviceType
                        // 本机补充内存与存储容量，如 8G+256G
                        if (TextUtils.isEmpty(shareVO.mDeviceSpec) && isLocal) {
                            // Only a local device with an empty spec gets one filled in. On API 30
                            // or above, RAM 8 and ROM 256 give "8G+256G", ROM 1024 gives "1TB",
                            // ROM 2048 "2TB" and ROM 1536 stays "1536G". If either size is missing
                            // or the API is lower, the spec is set to "" and is recomputed on the
                            // next bind.
                            val builder = StringBuilder()
                            val sdkInt = Build.VERSION.SDK_INT
                            // RAM is read only from API 30 onward; a total of 0 or less leaves the
                            // string empty.
                            val ramSize = if (sdkInt >= 30) {
                                val bean: StorageSizeBean = StorageInfoProvider.getRamInfo()
                                val totalRam = bean.totalRam
                                if (totalRam > 0L) "${totalRam}G" else ""
                            } else {
                                ""
                            }
                            if (sdkInt >= 30) {
                                val bean: StorageSizeBean = StorageInfoProvider.getRomInfo()
                                val totalRom = bean.totalRom
                                if (totalRom > 0L) {
                                    // A ROM total that is an exact multiple of 1024 is shown in
                                    // TB; anything else is shown in G.
                                    romSize = if (totalRom % 1024L == 0L) "${totalRom / 1024L}TB" else "${totalRom}G"
                                }
                            }
                            // Both parts must be known, otherwise nothing is appended and the spec
                            // remains empty.
                            if (!TextUtils.isEmpty(ramSize) && !TextUtils.isEmpty(romSize)) {
                                builder.append(ramSize).append("+").append(romSize)
                            }
                            shareVO.mDeviceSpec = builder.toString()
                        }
                        // Converts the "|" separators to line breaks in the stored share text, the
                        // same as the accessory branch does.
                        shareVO.mText = shareVO.mText?.replace("|", "\n")
                        holder.binding.deviceShareLayout.visibility = View.VISIBLE
                        // The type and local flags are written into shareVO at click time, so the
                        // values sent match this card even if another path changed the same
                        // object.
                        holder.binding.deviceShareLayout.setOnClickListener {
                            shareVO.isEarOrWatchType = false
                            shareVO.isLocalDevice = isLocal
                            helper?.share(shareVO, "4", if (isHistory) 1 else 0)
                        }
                    } else {
                        holder.binding.deviceShareLayout.visibility = View.GONE
                    }
                } else {
                    holder.binding.deviceShareLayout.visibility = View.GONE
                }
                // onlineFlag 0 shows history information without a click action, 1 shows live
                // warranty information with a click, and any other value is only logged.
                when (item.onlineFlag) {
                    // History cards hide the activation entry, the local tag and the arrow before
                    // filling texts.
                    0 -> {
                        holder.binding.activateLayout.visibility = View.GONE
                        holder.binding.deviceLocalFlag.visibility = View.GONE
                        holder.binding.rightArrowIv.visibility = View.GONE
                        // A history item flagged as local is only logged; the texts of this card
                        // are not set in that case.
                        if (item.localDeviceFlag == true) {
                            LogUtils.w(TAG, "localDeviceFlag err,localDeviceFlag= " + item.localDeviceFlag)
                        } else {
                            val care = item.warrantyCardAndCare
                            if (care != null) {
                                holder.binding.ewProductBuyLayout.visibility = View.GONE
                                // Here a null state counts as registered (companion text plus last
                                // login); only state 0 shows the unregistered tip together with
                                // the offline no-register text.
                                if (care.maintainState == null || care.maintainState != 0) {
                                    if (!TextUtils.isEmpty(care.companyDurationDesc)) {
                                        holder.binding.deviceAccompany.visibility = View.VISIBLE
                                        holder.binding.deviceAccompany.text = care.companyDurationDesc
                                    } else {
                                        holder.binding.deviceAccompany.visibility = View.GONE
                                    }
                                    val lastLogin = formatDate(item.loginTime)
                                    if (!TextUtils.isEmpty(lastLogin)) {
                                        holder.binding.warrantyTime.text = res.getString(R.string.space_service_last_login_time, lastLogin)
                                        holder.binding.warrantyTime.visibility = View.VISIBLE
                                    } else {
                                        holder.binding.warrantyTime.visibility = View.GONE
                                    }
                                } else {
                                    holder.binding.deviceAccompany.visibility = View.VISIBLE
                                    holder.binding.deviceAccompany.text = ResourceUtils.getString2(R.string.space_service_unregister_tips)
                                    holder.binding.warrantyTime.text = ResourceUtils.getString2(R.string.space_service_offline_ew_no_register)
                                    holder.binding.warrantyTime.visibility = View.VISIBLE
                                }
                            }
                        }
                        // Cleared after the texts so an offline card never keeps a listener from
                        // an earlier bind.
                        holder.binding.deviceAllLayout.setOnClickListener(null)
                    }
                    // Online cards always show the arrow and get a click listener further down.
                    1 -> {
                        holder.binding.rightArrowIv.visibility = View.VISIBLE
                        // Local online devices show the local tag and may show the activation
                        // prompt.
                        if (item.localDeviceFlag == true) {
                            holder.binding.deviceLocalFlag.visibility = View.VISIBLE
                            LogUtils.d(TAG, "showOnlineLocalInfo")
                            val care = item.warrantyCardAndCare
                            if (care != null) {
                                // Unlike the other branches, a null state here is treated like 0
                                // and leads to the activation prompt, because both null and 0 must
                                // be excluded to reach the warranty text.
                                if (care.maintainState != null && care.maintainState != 0) {
                                    holder.binding.activateLayout.visibility = View.GONE
                                    // Removes any badge that showBadge attached earlier to this
                                    // recycled activation button.
                                    val badgeDrawable: VBadgeDrawable? = VBadgeUtils.getBadgeDrawable(Gravity.TOP or Gravity.END, holder.binding.activateBtn)
                                    if (badgeDrawable != null) {
                                        VBadgeUtils.detachBadgeDrawable(1, holder.binding.activateBtn, badgeDrawable)
                                    }
                                    holder.binding.ewProductBuyLayout.visibility = View.GONE
                                    if (!TextUtils.isEmpty(care.companyDurationDesc)) {
                                        holder.binding.deviceAccompany.visibility = View.VISIBLE
                                        holder.binding.deviceAccompany.text = care.companyDurationDesc
                                    } else {
                                        holder.binding.deviceAccompany.visibility = View.GONE
                                    }
                                    val maintainState = care.maintainState
                                    // States 1 and 2 show the due date and try the buy entry;
                                    // state 3 shows expiry; any other non-zero state leaves the
                                    // warranty line as it was.
                                    if (maintainState == 1 || maintainState == 2) {
                                        val maintainDueTime = care.maintainDueTime
                                        if (!TextUtils.isEmpty(maintainDueTime)) {
                                            holder.binding.warrantyTime.visibility = View.VISIBLE
                                            holder.binding.warrantyTime.text = res.getString(R.string.space_service_ew_due_to, maintainDueTime)
                                        } else {
                                            holder.binding.warrantyTime.visibility = View.GONE
                                        }
                                        showEwProductBuyLayout(context, item, care.maintainState, care.careVoList, holder)
                                    } else if (maintainState == 3) {
                                        val maintainDueTime = care.maintainDueTime
                                        if (!TextUtils.isEmpty(maintainDueTime)) {
                                            holder.binding.warrantyTime.visibility = View.VISIBLE
                                            holder.binding.warrantyTime.text = res.getString(R.string.space_service_ew_expire, maintainDueTime)
                                        } else {
                                            holder.binding.warrantyTime.visibility = View.GONE
                                        }
                                    }
                                } else {
                                    // Not yet registered: the buy entry and warranty line are
                                    // hidden and the activation prompt with its badge is shown
                                    // instead.
                                    holder.binding.ewProductBuyLayout.visibility = View.GONE
                                    holder.binding.warrantyTime.visibility = View.GONE
                                    holder.binding.activateLayout.visibility = View.VISIBLE
                                    showBadge(holder.itemView.context, holder.binding.activateBtn)
                                    holder.binding.deviceAccompany.text = ResourceUtils.getString2(R.string.space_service_unregister_tips)
                                    holder.binding.deviceAccompany.visibility = View.VISIBLE
                                }
                            } else {
                                holder.binding.warrantyTime.visibility = View.GONE
                                holder.binding.deviceAccompany.visibility = View.GONE
                                holder.binding.ewProductBuyLayout.visibility = View.GONE
                            }
                        } else {
                            // Non-local online devices never show the local tag or the activation
                            // prompt; a missing due time falls back to the offline no-register
                            // text rather than hiding the line.
                            holder.binding.deviceLocalFlag.visibility = View.GONE
                            val care = item.warrantyCardAndCare
                            if (care != null) {
                                holder.binding.activateLayout.visibility = View.GONE
                                holder.binding.ewProductBuyLayout.visibility = View.GONE
                                // Null or non-zero state counts as registered, matching the
                                // history branch.
                                if (care.maintainState == null || care.maintainState != 0) {
                                    if (!TextUtils.isEmpty(care.companyDurationDesc)) {
                                        holder.binding.deviceAccompany.visibility = View.VISIBLE
                                        holder.binding.deviceAccompany.text = care.companyDurationDesc
                                    } else {
                                        holder.binding.deviceAccompany.visibility = View.GONE
                                    }
                                    val maintainState = care.maintainState
                                    if (maintainState == 1 || maintainState == 2) {
                                        val maintainDueTime = care.maintainDueTime
                                        if (!TextUtils.isEmpty(maintainDueTime)) {
                                            holder.binding.warrantyTime.visibility = View.VISIBLE
                                            holder.binding.warrantyTime.text = res.getString(R.string.space_service_ew_due_to, maintainDueTime)
                                        } else {
                                            holder.binding.warrantyTime.visibility = View.VISIBLE
                                            holder.binding.warrantyTime.text = ResourceUtils.getString2(R.string.space_service_offline_ew_no_register)
                                        }
                                        showEwProductBuyLayout(context, item, care.maintainState, care.careVoList, holder)
                                    } else if (maintainState == 3) {
                                        val maintainDueTime = care.maintainDueTime
                                        if (!TextUtils.isEmpty(maintainDueTime)) {
                                            holder.binding.warrantyTime.visibility = View.VISIBLE
                                            holder.binding.warrantyTime.text = res.getString(R.string.space_service_ew_expire, maintainDueTime)
                                        } else {
                                            holder.binding.warrantyTime.visibility = View.VISIBLE
                                            holder.binding.warrantyTime.text = ResourceUtils.getString2(R.string.space_service_offline_ew_no_register)
                                        }
                                    } else {
                                        // States other than 1, 2 and 3 also show the no-register
                                        // text.
                                        holder.binding.warrantyTime.visibility = View.VISIBLE
                                        holder.binding.warrantyTime.text = ResourceUtils.getString2(R.string.space_service_offline_ew_no_register)
                                    }
                                } else {
                                    // State 0 on a non-local device shows the unregistered tip
                                    // without an activation button.
                                    holder.binding.ewProductBuyLayout.visibility = View.GONE
                                    holder.binding.deviceAccompany.visibility = View.VISIBLE
                                    holder.binding.deviceAccompany.text = ResourceUtils.getString2(R.string.space_service_unregister_tips)
                                    holder.binding.warrantyTime.visibility = View.VISIBLE
                                    holder.binding.warrantyTime.text = ResourceUtils.getString2(R.string.space_service_offline_ew_no_register)
                                }
                            } else {
                                holder.binding.deviceAccompany.visibility = View.GONE
                                holder.binding.warrantyTime.visibility = View.GONE
                                holder.binding.ewProductBuyLayout.visibility = View.GONE
                            }
                        }
                        // The card opens the routed warranty home; the click is reported as
                        // "phone" when an extended warranty exists and as "activate" otherwise.
                        holder.binding.deviceAllLayout.setOnClickListener {
                            clickOnlineDeviceAction(holder.itemView.context, item)
                            if (hasEw) {
                                trackDeviceCardClick(isHistory, "phone", isLocal, item.deviceType)
                            } else {
                                trackDeviceCardClick(isHistory, "activate", isLocal, item.deviceType)
                            }
                        }
                    }
                    else -> {
                        // Unknown onlineFlag values leave the card's views as the previous bind
                        // set them, apart from the changes made before this switch.
                        LogUtils.w(TAG, "onlineFlag err,onlineFlag= " + item.onlineFlag)
                    }
                }
                // Runs after the switch because it decides from the activation layout's final
                // visibility whether the button gets a listener or has it cleared.
                setCardClickListener(holder, item, isHistory, isLocal)
                //埋点上报
                trackDeviceCardExposure(item.deviceType, hasEw, isHistory, isLocal)
                //暗黑模式适配
                setEwCardBgThemeStyle(holder, showShareEnter)
                // The theme hooks get showShareEnter, so subclasses can style cards with a share
                // entry differently; the exposure report just above passes hasEw, isHistory and
                // isLocal positionally.
                setEwCardBaseThemeStyle(holder, showShareEnter)
                this.setGetOrBuyEwCardStyle(holder, showShareEnter)
                // The extra view is handled last, after all theme hooks, with the share-enter flag
                // and status type.
                hideExtraView(holder, showShareEnter, statusType)
            }
        }

    }

    /**
     * Holds the binding so bind code reaches child views directly; the RelativeLayout passed in
     * becomes itemView.
     */
    class ViewHolder(layout: RelativeLayout, val binding: SpaceServiceDeviceInfoFloorBinding) : RecyclerView.ViewHolder(layout)

    /**
     * 大字体适配
     */
    private fun adjustBigFont(binding: SpaceServiceDeviceInfoFloorBinding, context: Context) {
        /**
         * Limits how far the system font scale may enlarge the name, companion, warranty,
         * buy-button and product-title texts, so large fonts do not break the fixed card layout.
         */
        LogUtils.d(TAG, "adjustBigFont()")
        val buttonTextView = binding.ewProductBuyBtn.getButtonTextView()
        /**
         * The five text views share the limit 6, passed to FontScaleHelper as given.
         */
        FontScaleHelper.limitFontScale(
            context,
            listOf<TextView>(binding.deviceName, binding.deviceAccompany, binding.warrantyTime, buttonTextView, binding.ewProductTitleTv),
            6
        )
        /**
         * The activation button's text gets its own, separate limit of 3.
         */
        FontScaleHelper.limitFontLevel(binding.activateBtn.getButtonTextView(), 3)
    }

    /**
     * 展示EW商品购买入口
     */
    private fun showEwProductBuyLayout(context: Context, item: DeviceData, maintain: Int?, careList: List<CareProduct?>?, holder: ViewHolder) {
        // Shows the first usable care product for an online item in state 1 or 2, with an optional
        // count badge, wires its click and reports its exposure; every other case hides the buy
        // layout.
        LogUtils.d(TAG, "showEwProductBuyLayout()")
        // The guard is repeated here so any caller can invoke this method without checking the
        // state first.
        if (item.onlineFlag == 1 && (maintain == 1 || maintain == 2)) {
            // A null or empty list hides the layout and returns early.
            if (careList.isNullOrEmpty()) {
                holder.binding.ewProductBuyLayout.visibility = View.GONE
                return
            }
            //处理服务器返回没有产品信息的数据类型
            val showDataList = mutableListOf<CareProduct>()
            // Entries that are null or lack a product name or button text are dropped, so the
            // shown product always has both.
            for (vo in careList) {
                if (vo != null && !TextUtils.isEmpty(vo.productName) && !TextUtils.isEmpty(vo.careButtonDesc)) {
                    showDataList.add(vo)
                }
            }
            // If filtering removes every entry the layout is hidden; otherwise it is made visible
            // before being filled.
            if (showDataList.isEmpty()) {
                holder.binding.ewProductBuyLayout.visibility = View.GONE
                return
            } else {
                holder.binding.ewProductBuyLayout.visibility = View.VISIBLE
            }

            // Only the first valid product is displayed; the list is non-empty here, so this is
            // not null.
            val showCareVo = showDataList.firstOrNull()
            LogUtils.d(TAG, "showEwProductBuyLayout() showCareVo=$showCareVo")
            if (showCareVo != null) {
                if (!TextUtils.isEmpty(showCareVo.productIconUrl)) {
                    // A remote icon falls back to the default product icon if loading fails; with
                    // no URL the default is set directly.
                    val option = DownloadOption()
                    option.setFailImage(ComponentR.drawable.space_component_care_product_icon_default)
                    NetImageLoader.displayWithCallback(holder.itemView.context,
                        showCareVo.productIconUrl,
                        holder.binding.ewProductIcon,
                        option)
                } else {
                    holder.binding.ewProductIcon.setImageResource(ComponentR.drawable.space_component_care_product_icon_default)
                }
                // With a tip the title is a formatted string combining product name and tip;
                // without one it is the plain product name.
                var title = showCareVo.productName
                if (!TextUtils.isEmpty(showCareVo.tip)) {
                    title = context.getString(R.string.space_service_warranty_service_take, showCareVo.productName, showCareVo.tip)
                }
                holder.binding.ewProductTitleTv.text = title
                if (!TextUtils.isEmpty(showCareVo.careButtonDesc)) {
                    holder.binding.ewProductBuyBtn.setButtonText(showCareVo.careButtonDesc)
                    holder.binding.ewProductBuyBtn.visibility = View.VISIBLE
                } else {
                    holder.binding.ewProductBuyBtn.visibility = View.GONE
                }
                // The badge is shown only when the displayed product has buyAuth 1; otherwise any
                // badge already on the button is removed.
                if (showCareVo.buyAuth == null || showCareVo.buyAuth != 1) {
                    val mPointImgVbadgeDrawable: VBadgeDrawable? = VBadgeUtils.getBadgeDrawable(Gravity.TOP or Gravity.END, holder.binding.ewProductBuyBtn)
                    if (mPointImgVbadgeDrawable != null) {
                        VBadgeUtils.detachBadgeDrawable(
                            0,
                            holder.binding.ewProductBuyBtn,
                            mPointImgVbadgeDrawable
                        )
                    }
                } else {
                    // The count covers the whole unfiltered list, so for [A with buyAuth 1, null,
                    // B with buyAuth 1 but no name] product A is shown and the badge reads 2.
                    var number = 0
                    for (vo in careList) {
                        if (vo != null && vo.buyAuth != null && vo.buyAuth == 1) {
                            number++
                        }
                    }
                    if (number > 0) {
                        // An existing top-end badge is reused; otherwise a new one is created with
                        // the red background color and the default style.
                        var mPointImgVbadgeDrawable: VBadgeDrawable? = VBadgeUtils.getBadgeDrawable(Gravity.TOP or Gravity.END, holder.binding.ewProductBuyBtn)
                        if (mPointImgVbadgeDrawable == null) {
                            mPointImgVbadgeDrawable = VBadgeUtils.createBadgeDrawable(10, context)
                            mPointImgVbadgeDrawable.setBackgroundColor(
                                context.resources.getColor(R.color.space_service_color_ffff2f2f)
                            )
                            mPointImgVbadgeDrawable.applyDefaultStyle()
                        }
                        holder.binding.ewProductBuyBtn.clipToPadding = false
                        mPointImgVbadgeDrawable.setNumber(number)
                        VBadgeUtils.attachBadgeDrawable(
                            1,
                            holder.binding.ewProductBuyBtn,
                            holder.binding.ewProductBuyBtn.parent as? ViewGroup,
                            mPointImgVbadgeDrawable
                        )
                    } else {
                        val mPointImgVbadgeDrawable: VBadgeDrawable? = VBadgeUtils.getBadgeDrawable(Gravity.TOP or Gravity.END, holder.binding.ewProductBuyBtn)
                        if (mPointImgVbadgeDrawable != null) {
                            VBadgeUtils.detachBadgeDrawable(
                                1,
                                holder.binding.ewProductBuyBtn,
                                mPointImgVbadgeDrawable
                            )
                        }
                    }
                }

                // Each bind replaces the listener, so a click always uses the current item and
                // product.
                holder.binding.ewProductBuyBtn.setOnClickListener {
                    goEwHomeBuyProductClick(item, showCareVo, holder)
                }

                // 上报商品曝光
                val productCode: String = showCareVo.productCode ?: "-1"
                // A missing product code is reported as "-1" and a missing name as an empty
                // string.
                val productName: String = showCareVo.productName ?: ""
                val isLocal: Boolean = item.localDeviceFlag == true
                val deviceType: String = item.deviceType
                val params = HashMap<String, String>()
                params["product_code"] = productCode
                params["product_name"] = productName
                params["is_local"] = if (isLocal) "1" else "0"
                params["device_type"] = getDeviceTypeCode(deviceType)
                LogUtils.d(TAG, "deviceCardExposure() params=$params")
                // The exposure event is sent immediately on every bind that shows the product, so
                // scrolling the same card into view again reports it again.
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "272|003|02|077",
                    params
                )
            }
        } else {
            holder.binding.ewProductBuyLayout.visibility = View.GONE
        }
    }


    /**
     * 商品点击
     * @param item
     * @param product
     */
    private fun goEwHomeBuyProductClick(item: DeviceData, product: CareProduct, holder: ViewHolder) {
        // Handles a buy-button click: watch and ear items open the care web page, every other type
        // opens the routed warranty activity, and both cases report a product click.
        val deviceType = item.deviceType
        if (deviceType != "watch" && deviceType != "ear") {
            val context = holder.itemView.context
            LogUtils.d(TAG, "goEwHomeBuyProduct() context=$context")
            // A null local flag counts as non-local, so the extra device identifiers are added
            // below.
            val isLocal = item.localDeviceFlag ?: false
            val serviceId = product.productCode ?: ""
            // isTakeFree is true only when buyAuth is exactly 1.
            val isTakeFree = product.buyAuth == 1
            // The route always carries the statistics source "14", the product code as serviceId
            // (empty when missing), and both flags.
            val postcard: Postcard = ARouter.getInstance().build("/branotro/branotro_activity").withString("statSource", "14")
                .withString("serviceId", if (TextUtils.isEmpty(serviceId)) "" else serviceId)
                .withBoolean("isLocalDevice", isLocal).withBoolean("isTakeFree", isTakeFree)
            // Non-local devices need their identity in the route; each value goes through encode,
            // so null or empty fields become empty strings.
            if (!isLocal) {
                postcard.withString("nonLocalDeviceCode", encode(item.deviceCode)).withString("nonLocalName", encode(item.modelName))
                    .withString("nonLocalDeviceType", encode(item.deviceType)).withString("nonLocalModelName", encode(item.modelCode))
                    .withString("nonLocalVerifyCode", encode(item.verifyCode))
            }
            // From an Activity the page is started with request code 1865 so the result comes back
            // to that Activity; any other context uses a plain navigation.
            if (context is Activity) {
                postcard.navigation(context, 1865)
            } else {
                postcard.navigation(context)
            }
        } else {
            jumpCareWeb(holder, item)
        }
        // Reported with the same defaults as the exposure event: "-1" for a missing code and an
        // empty name.
        val productCode = product.productCode ?: "-1"
        val productName = product.productName ?: ""
        val isLocal = item.localDeviceFlag == true
        val params = HashMap<String, String>()
        params["product_code"] = productCode
        params["product_name"] = productName
        params["is_local"] = if (isLocal) "1" else "0"
        params["device_type"] = getDeviceTypeCode(item.deviceType)
        LogUtils.d(TAG, "ewProductClick() params=$params")
        VivoDataReportUtils.reportTraceImmediateEvent(1, "272|003|01|077", params)
    }

    /**
     * 卡片点击上报
     */
    private fun trackDeviceCardClick(isHistory: Boolean, clickPos: String, isLocal: Boolean, deviceType: String) {
        // Sends one click event with the click position, history and local flags as "1" or "0",
        // and the numeric device type code from getDeviceTypeCode.
        val params = HashMap<String, String>()
        params["clickPos"] = clickPos
        params["is_history"] = if (isHistory) "1" else "0"
        params["is_local"] = if (isLocal) "1" else "0"
        params["device_type"] = getDeviceTypeCode(deviceType)
        LogUtils.d(TAG, "deviceCardClick() params=$params")
        VivoDataReportUtils.reportTraceImmediateEvent(1, "272|002|01|077", params)
    }

    /**
     * 卡片曝光上报
     * @param deviceType
     * @param isNoActivation
     * @param isHistory
     * @param isLocal
     */
    private fun trackDeviceCardExposure(deviceType: String, isNoActivation: Boolean, isHistory: Boolean, isLocal: Boolean) {
        // Sends one exposure event with three "1"/"0" flags and the device type code, immediately
        // on each call.
        val params = HashMap<String, String>()
        params["isno_activation"] = if (isNoActivation) "1" else "0"
        params["is_history"] = if (isHistory) "1" else "0"
        params["is_local"] = if (isLocal) "1" else "0"
        LogUtils.d(TAG, "deviceCardExposure() params=$params")
        params["device_type"] = getDeviceTypeCode(deviceType)
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "272|002|02|077",
            params
        )
    }

    /**
     * Maps device types to report codes: "phone", "foldable" and "flip" give "1", "pad" and
     * "tablet" "2", "watch" "3", "ear" "4". An empty type falls back to this device, "2" on a
     * tablet and "1" otherwise; any other non-empty type gives "0".
     */
    private fun getDeviceTypeCode(deviceType: String): String {
        return when (deviceType) {
            "phone", "foldable", "flip" -> {
                "1"
            }
            "pad", "tablet" -> {
                "2"
            }
            "watch" -> {
                "3"
            }
            "ear" -> {
                "4"
            }
            else -> {
                // The empty case uses the current device because no type came with the item.
                if (deviceType.isEmpty()) {
                    if (SystemInfoUtils.isTabletDevice()) "2" else "1"
                } else {
                    "0"
                }
            }
        }
    }

    /**
     * 跳转EW首页
     */
    private fun clickOnlineDeviceAction(context: Context, item: DeviceData) {
        // Opens the routed warranty activity for the card; unlike the buy click it carries no
        // product or take-free data.
        LogUtils.d(TAG, "goEwHome() context=$context")
        // A null local flag counts as non-local.
        val isLocal = item.localDeviceFlag ?: false
        // is_from_service and isLocalDevice both receive the same local flag.
        val postcard: Postcard = ARouter.getInstance().build("/branotro/branotro_activity").withString("statSource", "14")
            .withBoolean("is_from_service", isLocal).withBoolean("isLocalDevice", isLocal)
        // Non-local cards append encoded device code, name, type, model code and verify code;
        // empty values become empty strings.
        if (!isLocal) {
            postcard.withString("nonLocalDeviceCode", encode(item.deviceCode)).withString("nonLocalName", encode(item.modelName))
                .withString("nonLocalDeviceType", encode(item.deviceType)).withString("nonLocalModelName", encode(item.modelCode))
                .withString("nonLocalVerifyCode", encode(item.verifyCode))
        }
        // Same rule as the buy click: request code 1865 from an Activity, a plain navigation
        // otherwise.
        if (context is Activity) {
            postcard.navigation(context, 1865)
        } else {
            postcard.navigation(context)
        }
    }

    /**
     * 跳转设备保障网页
     */
    private fun jumpCareWeb(holder: ViewHolder, item: DeviceData) {
        // Builds the care page address from a fixed base plus optional query pieces, then opens it
        // through ServiceStartHelper.
        val deviceType = buildUrlParam("deviceType", item.deviceType)
        val deviceSn = buildUrlParam("deviceSn", item.deviceSn)
        val mainMac = buildUrlParam("mainMac", item.mainMac)
        val deviceModel = buildUrlParam("deviceModel", item.modelCode)
        // The open id comes from the account manager at click time; when it is empty the parameter
        // is left out.
        val openId = buildUrlParam("openId", AccountManager.getInstance().getOpenId())
        val firstConnectTime = buildUrlParam("firstConnectTime", item.loginTime)
        // fromSource is appended again as its own parameter even though the fixed base already
        // carries it.
        val fromSource = buildUrlParam("fromSource", "com.vivo.space")
        // Each piece is already "&key=value" or empty, so plain concatenation yields a valid
        // query.
        val url = "https://support.example/service/care?commonImmersive=1&fromSource=com.vivo.space" +
            deviceType + deviceSn + mainMac + deviceModel + openId + firstConnectTime + fromSource
        LogUtils.d(TAG, "jumpLink: $url")
        // The arguments 1 and true are passed to startServiceEntry as given.
        ServiceStartHelper(holder.itemView.context).startServiceEntry(holder.itemView.context, 1, true, url)
    }

    /**
     * Returns "&key=value" with the value URL-encoded, or "" for null or empty values so the key
     * is omitted; for example key "deviceSn" with value "A B" gives "&deviceSn=A+B".
     */
    private fun buildUrlParam(key: String, value: String?): String {
        return if (value != null && value.length != 0) "&" + key + "=" + encode(value) else ""
    }

    /**
     * Null and empty input both return "", so route extras are never null.
     */
    private fun encode(value: String?): String {
        // URLEncoder itself would throw on null, so this check runs first.
        if (TextUtils.isEmpty(value)) {
            return ""
        }
        return URLEncoder.encode(value, "UTF-8")
    }

    /**
     * 设置激活按钮的点击事件
     */
    private fun setCardClickListener(holder: ViewHolder, item: DeviceData, isHistory: Boolean, isLocal: Boolean) {
        // Relies on the caller having set activateLayout's final visibility; a hidden layout
        // clears the listener so a recycled card cannot react with an old item.
        if (holder.binding.activateLayout.getVisibility() == View.VISIBLE) {
            holder.binding.activateBtn.setOnClickListener {
                val context = holder.itemView.context
                clickOnlineDeviceAction(context, item)
                //埋点上报
                trackDeviceCardClick(isHistory, "activate", isLocal, item.deviceType)
            }
        } else {
            holder.binding.activateBtn.setOnClickListener(null)
        }
    }

    /**
     * 格式化日期
     */
    private fun formatDate(date: String?): String? {
        // Returns "" for null or unparsable input and null when parsing yields no date; callers
        // check with TextUtils.isEmpty, which treats both as empty.
        if (date == null) {
            return ""
        }
        // Both formats use the China locale; the input must match "yyyy-MM-dd HH:mm:ss", and the
        // output keeps only the date in the "yyyy.MM.dd" pattern.
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val sd1 = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
        try {
            // Input shaped like "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd", with the time of day
            // dropped.
            val date1 = sd.parse(date)
            return if (date1 != null) sd1.format(date1) else null
        } catch (e: java.lang.Exception) {
            LogUtils.d(TAG, "ex=" + e.message)
            // Parse errors are logged at debug level and hide the date line in the caller.
            return ""
        }
    }

    /**
     * Attaches a red badge showing 1 to the given button, used for the activation prompt.
     */
    private fun showBadge(context: Context, cpmPointView: SpaceVButton) {
        var mPointImgVbadgeDrawable: VBadgeDrawable?
        mPointImgVbadgeDrawable = VBadgeUtils.getBadgeDrawable(Gravity.TOP or Gravity.END, cpmPointView)
        // An existing top-end badge is reused, so repeated binds do not stack badges; a new one
        // gets the red background and default style.
        if (mPointImgVbadgeDrawable == null) {
            mPointImgVbadgeDrawable = VBadgeUtils.createBadgeDrawable(10, context)
            mPointImgVbadgeDrawable.setBackgroundColor(
                context.resources.getColor(
                    R.color.space_service_color_ffff2f2f
                )
            )
            mPointImgVbadgeDrawable.applyDefaultStyle()
        }
        // Clipping to padding is turned off on the button before the badge is attached.
        cpmPointView.clipToPadding = false
        // The number is set before attaching, so the badge is displayed with it.
        mPointImgVbadgeDrawable.setNumber(1)
        // The badge is attached through the button's parent, which may be null if the parent is
        // not a ViewGroup.
        VBadgeUtils.attachBadgeDrawable(
            1,
            cpmPointView,
            cpmPointView.parent as? ViewGroup,
            mPointImgVbadgeDrawable
        )
    }

    /**
     * EW卡片暗黑模式适配
     * @param holder
     */
    protected open fun setEwCardBaseThemeStyle(holder: ViewHolder, showShareEnter: Boolean) {
        // Colors the name, companion and warranty texts, the local tag and the activation button,
        // then styles the share icon; subclasses may override it.
        LogUtils.d(TAG, "setEwCardBaseViewThemeStyle")
        // Each of these views receives setViewNightMode with mode 0 before its colors are set
        // explicitly below.
        LibExtendHelper.setViewNightMode(0, holder.binding.deviceName)
        LibExtendHelper.setViewNightMode(0, holder.binding.deviceLocalFlag)
        LibExtendHelper.setViewNightMode(0, holder.binding.deviceAccompany)
        LibExtendHelper.setViewNightMode(0, holder.binding.warrantyTime)
        LibExtendHelper.setViewNightMode(0, holder.binding.rightArrowIv)
        // Text colors follow the application context's night mode, while the local tag below
        // follows the holder's context.
        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            //深色模式
            holder.binding.deviceName.setTextColor(ResourceUtils.getColor2(LibR.color.color_e6ffffff))
            holder.binding.deviceAccompany.setTextColor(ResourceUtils.getColor2(LibR.color.color_e6ffffff))
            holder.binding.warrantyTime.setTextColor(ResourceUtils.getColor2(LibR.color.color_73ffffff))
        } else {
            holder.binding.deviceName.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            holder.binding.deviceAccompany.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            holder.binding.warrantyTime.setTextColor(ResourceUtils.getColor2(LibR.color.color_666666))
        }
        //iqoo 机型使用专属的本机标签背景
        if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
            // Same tag background rule as the Bluetooth tag: the model-name check picks dedicated
            // drawables for night and day, and other devices use the blue tag in both modes.
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                holder.binding.deviceLocalFlag.setBackgroundResource(R.drawable.space_service_local_device_flag_iqoo_bg_dark)
            } else {
                holder.binding.deviceLocalFlag.setBackgroundResource(LibR.drawable.space_lib_strong_blue_tag)
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                holder.binding.deviceLocalFlag.setBackgroundResource(R.drawable.space_service_local_device_flag_iqoo_bg)
            } else {
                holder.binding.deviceLocalFlag.setBackgroundResource(LibR.drawable.space_lib_strong_blue_tag)
            }
        }
        // The activation button takes the brand color on every bind.
        holder.binding.activateBtn.applyBrandColor()
        // The share icon style is applied last, through its own overridable hook.
        setShareEnterThemeStyle(holder, showShareEnter)
    }

    /**
     * EW卡片背景暗黑模式适配
     * @param holder
     */
    protected open fun setEwCardBgThemeStyle(holder: ViewHolder, showShareEnter: Boolean) {
        // Sets the card background for night or day and hides the tip view; subclasses may
        // override it.
        LogUtils.d(TAG, "setEwCardBgThemeStyle")
        // setViewNightMode with mode 0 is applied to the background layout before the background
        // resource is chosen.
        LibExtendHelper.setViewNightMode(0, holder.binding.cardBgLayout)
        // The background follows the application context's night mode, not the holder's.
        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            //深色模式
            holder.binding.cardBgLayout.setBackgroundResource(LibR.drawable.space_lib_card_1e1e1e_12_bg)
        } else {
            holder.binding.cardBgLayout.setBackgroundResource(LibR.drawable.space_lib_card_white_12_bg)
        }
        // The tip view is hidden on every bind in this class.
        holder.binding.cardTipView.visibility = View.GONE
    }

    /**
     * EW商品购买入口暗黑模式适配
     */
    protected open fun setGetOrBuyEwCardStyle(holder: ViewHolder, showShareEnter: Boolean) {
        // Styles the buy entry's background and title for night or day, hides the buy tip and
        // applies the brand color to the buy button.
        LogUtils.d(TAG, "setGetOrBuyEwCardStyle")
        // setViewNightMode with mode 0 is applied to the buy layout and its title before their
        // colors are set.
        LibExtendHelper.setViewNightMode(0, holder.binding.ewProductBuyLayout)
        LibExtendHelper.setViewNightMode(0, holder.binding.ewProductTitleTv)
        // Night mode here is read from the application context.
        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            holder.binding.ewProductBuyLayout.setBackgroundResource(R.drawable.space_service_all_device_buy_bg_dark)
            //深色模式
            holder.binding.ewProductTitleTv.setTextColor(ResourceUtils.getColor2(LibR.color.color_e6ffffff))
        } else {
            holder.binding.ewProductBuyLayout.setBackgroundResource(R.drawable.space_service_all_device_buy_bg)
            holder.binding.ewProductTitleTv.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
        }
        // The buy tip view is hidden on every bind in this class.
        holder.binding.buyTipView.visibility = View.GONE
        // The buy button takes the brand color each time.
        holder.binding.ewProductBuyBtn.applyBrandColor()
    }

    /**
     * 设置分享入口暗黑模式适配
     */
    protected open fun setShareEnterThemeStyle(holder: ViewHolder, showShareEnter: Boolean) {
        // Chooses the night or day share icon; called from setEwCardBaseThemeStyle and overridable
        // by subclasses.
        LogUtils.d(TAG, "setShareEnterShowThemeStyle")
        // setViewNightMode with mode 0 is applied to the icon before its image is set.
        LibExtendHelper.setViewNightMode(0, holder.binding.deviceShareIv)
        // The icon follows the application context's night mode.
        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            //深色模式
            holder.binding.deviceShareIv.setImageResource(R.drawable.space_service_all_device_share_dark)
        } else {
            holder.binding.deviceShareIv.setImageResource(R.drawable.space_service_all_device_share)
        }
    }


    /**
     * 隐藏额外的View
     */
    protected open fun hideExtraView(holder: ViewHolder, isAfterSaleSet: Boolean, fromStatus: String?) {
        // This class always hides the extra view; the share-enter flag and status type are there
        // for overrides.
        holder.binding.extraView.visibility = View.GONE
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        private const val TAG = "DeviceInfoCardDelegate"

        // The card's click handlers for the Java dispatchers (CustomServiceCardClickListener,
        // DeviceCardClickListener, DeviceCardActionClickListener), as the card's own clicks run them.
        @JvmStatic
        fun onEwProductClick(item: DeviceData, delegate: DeviceInfoCardDelegate, holder: ViewHolder, product: CareProduct) {
            // Runs the same product click handling as the card's own buy button, including the
            // routing choice by device type and the click report.
            delegate.goEwHomeBuyProductClick(item, product, holder)
        }

        @JvmStatic
        fun shareEwDevice(item: DeviceData, shareVO: EwDeviceShareData, delegate: DeviceInfoCardDelegate) {
            // Does what the accessory share button does: history flag 1 for offline items, flags
            // set for a non-local ear or watch share, and nothing happens while the delegate has
            // no helper.
            val historyFlag = if (item.onlineFlag == 0) 1 else 0
            shareVO.isLocalDevice = false
            shareVO.isEarOrWatchType = true
            delegate.helper?.share(shareVO, "4", historyFlag)
        }

        @JvmStatic
        fun onRecordItemClick(delegate: DeviceInfoCardDelegate, holder: ViewHolder, item: DeviceData) {
            // Matches the click on an online watch or ear card: opens the care web page and
            // reports the click.
            delegate.jumpCareWeb(holder, item)
            // The device type is passed both as the click position and as the device type, the
            // same as in the card's own listener.
            delegate.trackDeviceCardClick(item.onlineFlag == 0, item.deviceType, false, item.deviceType)
        }
    }
}
