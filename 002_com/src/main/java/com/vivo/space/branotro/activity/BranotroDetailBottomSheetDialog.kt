/*
 * Shows a warranty detail bottom sheet for one device: the warranty state and end date, guide
 * texts, a manual link and a scannable bar code of the device code. The constructor inflates and
 * themes the views and puts the load view into its loading state. bindData then fills the state
 * texts, draws a placeholder bar code and starts loadBarCodeData. That call either fetches or
 * derives the local device's code, or, for a non-local device, waits for a stored per-device
 * opt-in. Failures fall back to a retry area whose button re-enters the same loading path, and the
 * static callbacks in the companion let listener classes drive these steps.
 */
package com.vivo.space.branotro.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import android.text.TextUtils
import app.anim.SpaceBottomSheetDialog
import app.data.DeviceCodeData
import app.data.ResponseWrapper
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.selnemex.BranotroReporter
import app.permission.PermissionClient
import app.recycle.DeviceStateData
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import com.vivo.space.branotro.R
import com.vivo.space.branotro.ui.widget.BranotroDetailContentView
import com.vivo.space.ewarranty.utils.BranotroCommonUtil
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVButton
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.device.DeviceIdProvider
import app.obveto.NetRequestUtils
import com.vivo.ic.space.Wave
import com.vivo.space.branotro.service.BranotroHomeService
import kotlin.collections.arrayListOf
import permission.PermissionType
import java.util.HashMap

class BranotroDetailBottomSheetDialog : SpaceBottomSheetDialog {
    companion object {
        /**
         * Key prefix for the per-device opt-in flag: the device code is appended, so for a code
         * "ABC" the key becomes EW_NON_LOCAL_DEVICE_CODEABC, and each non-local device needs its
         * own opt-in.
         */
        private const val CACHE_BARCODE_FROM_NON_LOCAL_DEVICE_KEY =
            "EW_NON_LOCAL_DEVICE_CODE"

        /**
         * The phone-state permission was granted from the retry button: the bar code is loaded
         * again.
         */
        @JvmStatic
        fun onLoadBarCodeCallback(dialog: BranotroDetailBottomSheetDialog) {
            // Re-enters the same path as the first load, so the local or non-local branch is
            // chosen again from the dialog's state.
            dialog.loadBarCodeData()
        }

        /** The manual link's click (reported, then the manual list opens), for SwitchClickListener. */
        @JvmStatic
        fun onManualClick(dialog: BranotroDetailBottomSheetDialog) {
            dialog.manualLinkView.performClick()
        }

        /**
         * The retry button under the placeholder bar code.
         */
        @JvmStatic
        fun onRetryClick(dialog: BranotroDetailBottomSheetDialog) {
            AppInfoUtils.saveImeiDialogAgree()
            // Set before the load so that, if it fails again, showRetryBarCodeLayout picks the
            // "retry again" texts; bindData resets it.
            dialog.hasRetried = true
            // The tablet check is on the current hardware, not on the dialog's isPadDevice, so a
            // tablet reloads without any permission prompt.
            if (SystemInfoUtils.isTabletDevice() ||
                PermissionClient.hasPermissions(dialog.activity, arrayListOf(PermissionType.getReadPhoneState()))
            ) {
                LogUtils.d(TAG, "retry click and permission is allow")
                dialog.loadBarCodeData()
            } else {
                LogUtils.d(TAG, "retry click and permission not allow")
                // Otherwise the phone-state permission is requested, and the result goes to a
                // BottomSheetResultCallback that holds this dialog.
                val permissionClient = PermissionClient.createForActivity(dialog.activity)
                permissionClient.disallowSettings()
                permissionClient.addPermissions(PermissionType.getReadPhoneState())

                //设置请求权限结果的回调
                permissionClient.request(BottomSheetResultCallback(dialog))
            }
        }

        /**
         * The "manual" link: the tap is reported, then the warranty manual list opens.
         */
        @JvmStatic
        fun handleClick(dialog: BranotroDetailBottomSheetDialog) {
            // Only the report is guarded, so a reporting failure is logged and the manual list
            // still opens below.
            try {
                LogUtils.d(TAG, "detailManualTv click and stateSource = ${dialog.statSource}")

                val params = HashMap<String, String>()
                params["statSource"] = dialog.statSource
                // The report tells the local device ("1") apart from another device ("0").
                params["is_local"] =
                    if (dialog.isLocalDevice) "1" else "0"

                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "024|008|01|077",
                    params
                )

            } catch (e: Exception) {
                LogUtils.e(
                    TAG,
                    "cardDetailClick is error", e
                )
            }
            // Opens the manual list from the owning activity, not from the dialog's context.
            dialog.activity.startActivity(
                Intent(
                    dialog.activity,
                    BranotroManualListActivity::class.java
                )
            )
        }

        /**
         * The user opts in to this non-local device's bar code: the choice is stored, then the
         * code is drawn.
         */
        @JvmStatic
        fun onNonLocalCodeAllowed(dialog: BranotroDetailBottomSheetDialog) {
            // Stored under the same key that loadNonLocalDevicesCode reads, so the choice lasts
            // beyond this dialog for the same device code.
            CachePreferences.getInstance().putBoolean(
                CACHE_BARCODE_FROM_NON_LOCAL_DEVICE_KEY + dialog.deviceCode,
                true
            )
            // Draws the code right away; the stored flag makes later openings skip the prompt.
            dialog.loadNonLocalDevicesCode()
        }

        private const val TAG = "BranotroDetailBottomSheetDialog"
    }

    /**
     * Tracks whether the user already pressed retry since the last bindData, which selects the
     * retry texts.
     */
    private var hasRetried = false
    /**
     * Each view is looked up lazily in the content set by the constructor, so none may be read
     * before setContentView has run.
     */
    private val stateTextView: SpaceTextView by lazy {
        findViewById(R.id.branotro_card_time_tv)
    }
    private val protectTimeView: SpaceTextView by lazy {
        findViewById(R.id.branotro_card_title_tv)
    }
    private val barCodeImage: ImageView by lazy {
        findViewById(R.id.barcode_iv)
    }
    private val barCodeTipView: SpaceTextView by lazy {
        findViewById(R.id.barcode_tip_tv)
    }
    private val barCodeNoteView: SpaceTextView by lazy {
        findViewById(R.id.barcode_note_copy_tv)
    }
    private val snLabelView: SpaceTextView by lazy {
        findViewById(R.id.branotro_sn_label)
    }
    private val deviceCodeView: SpaceTextView by lazy {
        findViewById(R.id.branotro_sn_text)
    }
    private val manualArrowView: ImageView by lazy {
        findViewById(R.id.branotro_detail_manual_arrow)
    }
    private val cardLayout: SpaceConstraintLayout by lazy {
        findViewById(R.id.branotro_card_layout)
    }
    private val chiefTextTop: SpaceTextView by lazy {
        findViewById(R.id.branotro_chief_text_top)
    }
    private val chiefTextMiddle: SpaceTextView by lazy {
        findViewById(R.id.branotro_chief_text_middle)
    }
    private val chiefTextBottom: SpaceTextView by lazy {
        findViewById(R.id.branotro_chief_text_bottom)
    }
    private val manualTextView: SpaceTextView by lazy {
        findViewById(R.id.branotro_chief_manual_tv)
    }
    private val footerTextView: SpaceTextView by lazy {
        findViewById(R.id.branotro_chief_text_foot)
    }
    /**
     * Gives the generated getter its own JVM name so it does not clash with the public
     * getBarCodeContainer() below; the same holds for the other renamed views.
     */
    @get:JvmName("barCodeContainerLazy")
    private val barCodeContainer: SpaceConstraintLayout by lazy {
        findViewById(R.id.barcode_container)
    }
    @get:JvmName("retryTipViewLazy")
    private val retryTipView: SpaceTextView by lazy {
        findViewById(R.id.retry_get_barcode_tv)
    }
    @get:JvmName("retryButtonLazy")
    private val retryButton: SpaceVButton by lazy {
        findViewById(R.id.retry_get_barcode_btn)
    }
    private val detailCardLayout: SpaceConstraintLayout by lazy {
        findViewById(R.id.detail_card_layout)
    }
    private val firstContentView: BranotroDetailContentView by lazy {
        findViewById(R.id.branotro_detail_content_first)
    }
    private val secondContentView: BranotroDetailContentView by lazy {
        findViewById(R.id.branotro_detail_content_second)
    }
    private val thirdContentView: BranotroDetailContentView by lazy {
        findViewById(R.id.branotro_detail_content_third)
    }
    private val manualLinkView: SpaceTextView by lazy {
        findViewById(R.id.branotro_detail_manual_link)
    }
    private val actionButton: SpaceVButton by lazy {
        findViewById(R.id.ab_activate)
    }
    @get:JvmName("loadViewLazy")
    private val loadView: SmartLoadView by lazy {
        findViewById(R.id.smart_load_view)
    }
    private val scrollView: NestedScrollView by lazy {
        findViewById(R.id.branotro_detail_dlg_sv)
    }
    /**
     * Set by bindData and sent with the manual-click and exposure reports; it stays empty until
     * bindData runs.
     */
    private var statSource = ""
    /**
     * The code drawn and copied; for a local device it is replaced by the code a successful load
     * returns.
     */
    private var deviceCode = ""
    private var isLocalDevice = true
    /**
     * The constructor resets this from the device's locality and category.
     */
    private var isPadDevice = SystemInfoUtils.isTabletDevice()
    /**
     * The constructor sets this again: the local device's verify code, or the serial given for
     * another device.
     */
    private var deviceSerial: String? = BranotroManager.getInstance().verifyCode
    private val activity: BranotroHomeActivity
    /**
     * Assigned in the constructor to one of two layouts, chosen by screen type.
     */
    lateinit var layout: View
    /**
     * Taken from the activity, so the local load runs within the activity's lifecycle.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null

    constructor(
        activity: BranotroHomeActivity,
        isLocalDevice: Boolean,
        deviceCategory: String?,
        deviceCode: String,
        deviceSerial: String?,
        isHonorTheme: Boolean
    ) : super(activity) {
        LogUtils.d(TAG, "init")
        this.activity = activity
        this.isLocalDevice = isLocalDevice
        this.deviceCode = deviceCode
        // A local device is checked on the hardware; for another device only the exact category
        // "tablet" counts, and null or any other value means a phone.
        isPadDevice = if (isLocalDevice) {
            SystemInfoUtils.isTabletDevice()
        } else {
            "tablet" == deviceCategory
        }
        this.deviceSerial = if (isLocalDevice) {
            BranotroManager.getInstance().verifyCode
        } else {
            deviceSerial
        }

        lifecycleScope = this.activity.lifecycleScope

        // Screen types up to 1 get the regular layout, larger types get the wide one.
        val type = ScreenSizeUtil.getScreenTypeOrSmall(activity, true)
        layout = if (type <= 1) {
            LayoutInflater.from(activity).inflate(
                R.layout.space_branotro_detail_bottom_sheet_dialog, null, false
            )
        } else {
            LayoutInflater.from(activity).inflate(
                R.layout.space_branotro_detail_bottom_sheet_dialog_larger,
                null,
                false
            )
        }

        // Must come before buildContent and before any lazy view, as all of them are looked up in
        // this content.
        setContentView(layout)
        setTitle(com.vivo.space.branotro.R.string.space_branotro_branotro)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        behavior.state = 2
        buildContent()
        // Hands the sheet the scroll view so the sheet's drag works with the content's nested
        // scrolling.
        behavior.setNestedScrollingChild(scrollView)

        getLoadView().setLoadingTips(activity.resources.getString(com.vivo.space.lib.R.string.space_lib_footer_loading))
        // Loading stays shown until a load path sets SUCCESS.
        getLoadView().loadState = LoadState.LOADING

        // Styling the load view is optional: an error here, such as a tips view whose layout
        // params are not LinearLayout params, is logged and the dialog still builds.
        try {
            getLoadView().apply {
                val layoutParams = progressBar.layoutParams.apply {
                    width = activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp26)
                    height = activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp26)
                }
                progressBar.layoutParams = layoutParams

                tipsView.apply {
                    // Unit 2 is scaled pixels, so the tips use 12sp text.
                    setTextSize(2, 12f)
                    setTextWeightRegular()
                    val tipsLayoutParams =
                        (this.layoutParams as LinearLayout.LayoutParams).apply {
                            setMargins(
                                0,
                                activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp5),
                                0,
                                0
                            )
                        }
                    this.layoutParams = tipsLayoutParams
                }
            }
        } catch (e: Exception) {
            LogUtils.e(
                TAG,
                "setLoadViewStyle error",
                e
            )
        }

        // Tablets get their own wording for the three guide lines.
        chiefTextTop.text = activity.resources.getString(
            if (isPadDevice) R.string.space_branotro_warranty_chief_2_for_pad else R.string.space_branotro_warranty_chief2
        )
        chiefTextMiddle.text = activity.resources.getString(
            if (isPadDevice) R.string.space_branotro_warranty_chief_4_for_pad else R.string.space_branotro_warranty_chief4
        )
        chiefTextBottom.text = activity.resources.getString(
            if (isPadDevice) R.string.space_branotro_warranty_chief_6_for_pad else R.string.space_branotro_warranty_chief6
        )
        manualTextView.setOnClickListener(SearchRobotClickListener(this))

        LibExtendHelper.setViewNightMode(0, cardLayout)
        LibExtendHelper.setViewNightMode(0, barCodeContainer)

        // Routed through the companion so that onManualClick, which calls performClick, gets the
        // same report-and-open behavior.
        manualLinkView.setOnClickListener { handleClick(this) }

        // The action button only closes the sheet.
        actionButton.setOnClickListener {
            dismiss()
        }

        // Copies the current device code; with an empty code nothing is copied and no toast shows.
        barCodeNoteView.setOnClickListener {
            if (!TextUtils.isEmpty(this@BranotroDetailBottomSheetDialog.deviceCode)) {
                // Removes every <img ...> tag before copying; the lazy match ends at the first
                // ">", so "123<img a>4" becomes "1234".
                val deviceCode: String =
                    this@BranotroDetailBottomSheetDialog.deviceCode.replace("<img (.*?)>".toRegex(), "")
                val cm =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(null, deviceCode)
                cm.setPrimaryClip(clipData)
                UiUtil.showToast(
                    activity, ResourceUtils.getString2(
                        R.string.space_branotro_msg_copy_tips
                    )
                )
            }
        }

        // From here the theme flag picks every color and drawable: one set for the Honor theme and
        // one for the default.
        detailCardLayout.setBackgroundResource(
            if (isHonorTheme) R.drawable.space_branotro_honor_detail_card_layout_due
            else R.drawable.space_branotro_detail_card_layout_due
        )
        stateTextView.setTextColor(
            ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.black
                else com.vivo.space.lib.R.color.white
            )
        )
        protectTimeView.setTextColor(
            ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.color_CC000000
                else com.vivo.space.lib.R.color.color_ccffffff
            )
        )
        footerTextView.setTextColor(
            ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.color_CC000000
                else com.vivo.space.lib.R.color.color_ccffffff
            )
        )
        manualLinkView.setTextColor(
            ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.color_CC000000
                else com.vivo.space.lib.R.color.color_ccffffff
            )
        )

        manualArrowView.setImageResource(
            if (isHonorTheme) R.drawable.space_branotro_honor_detail_arraw
            else R.drawable.space_branotro_detail_manual_arrow_white
        )

        firstContentView.findViewById<SpaceTextView>(R.id.detail_content_sub_title).setTextColor(
            ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.color_4548c6
                else com.vivo.space.lib.R.color.color_3474F5
            )
        )
        secondContentView.findViewById<SpaceTextView>(R.id.detail_content_sub_title).setTextColor(
            ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.color_4548c6
                else com.vivo.space.lib.R.color.color_3474F5
            )
        )
        thirdContentView.findViewById<SpaceTextView>(R.id.detail_content_sub_title).setTextColor(
            ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.color_4548c6
                else com.vivo.space.lib.R.color.color_3474F5
            )
        )

        actionButton.apply {
            setStrokeColor(ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.color_4548c6
                else com.vivo.space.lib.R.color.color_3474F5
            ))
            setFillColor(ResourceUtils.getColor2(
                if (isHonorTheme) com.vivo.space.lib.R.color.color_4548c6
                else com.vivo.space.lib.R.color.color_3474F5
            ))
        }

        manualTextView.apply {
            setTextColor(
                ResourceUtils.getColor2(
                    if (isHonorTheme) com.vivo.space.lib.R.color.color_4548c6
                    else com.vivo.space.lib.R.color.color_3474F5
                )
            )
            setDarkTextColor(
                ResourceUtils.getColor2(
                    if (isHonorTheme) com.vivo.space.lib.R.color.color_4548c6
                    else com.vivo.space.lib.R.color.color_2e68dc
                )
            )
        }

        // The retry button gets a solid stroke with a light fill of a matching tint for each
        // theme.
        if (isHonorTheme) {
            retryButton.apply {
                setStrokeColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_4548c6))
                setFillColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_1A4548c6))
            }
        } else {
            retryButton.apply {
                setStrokeColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_3474F5))
                setFillColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_eaf1fe))
            }
        }
    }

    private fun loadBarCodeData() {
        LogUtils.d(
            TAG,
            "loadBarCodeData isLocalDevice = $isLocalDevice  isPadDevice = $isPadDevice "
        )
        // Only the local device loads asynchronously; the non-local path decides at once from
        // stored state.
        if (isLocalDevice) {
            lifecycleScope?.launch {
                val response = loadLocalDeviceCode()
                // The code has come (or failed): the loading state ends, as on the non-local path.
                getLoadView().loadState = LoadState.SUCCESS
                if (response != null) {
                    // Keeps the returned code so the copy action uses what is drawn; a null code
                    // leaves the old value.
                    response.data?.deviceCode?.let { deviceCode = it }
                    showBarCodeLayout(response)
                } else {
                    // Null means the request failed, and the retry area is shown.
                    showRetryBarCodeLayout()
                }
            }
        } else {
            loadNonLocalDevicesCode()
        }
    }

    /**
     * Pads show their serial and phones holding the phone-state permission their own identifier,
     * both as a code-0 response; other phones ask the server for the bar code, with the request
     * signed like the home's. A failed request gives null.
     */
    private suspend fun loadLocalDeviceCode(): ResponseWrapper? {
        // A tablet returns its vendor serial and never reaches the network.
        if (isPadDevice) {
            return localDeviceCodeResponse(SystemInfoUtils.getVendorSerialNo())
        }
        // A phone with the permission builds its response from its own identifier, also without a
        // request.
        if (PermissionClient.hasPermissions(activity, arrayListOf(PermissionType.getReadPhoneState()))) {
            return localDeviceCodeResponse(DeviceIdProvider.getIdentifier(activity))
        }
        return try {
            // The request runs on the IO dispatcher; the caller resumes on its own scope after it
            // finishes.
            withContext(Dispatchers.IO) {
                val params = NetRequestUtils.getParamsWithOptionalImei(activity)
                // The source field is added before signing, since the signature covers the final
                // parameter map.
                params["source"] = "20"
                // Signed against the bar-code query URL with the same parameters that are sent, so
                // any parameter change must come before this line.
                params["sign"] = Wave.getValueForPostRequest(
                    activity.applicationContext,
                    "https://hardware-api.example/device/maodun/queryDeviceBarCode",
                    params
                )
                BranotroHomeService.createDeviceService().queryDeviceBarCode(params)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "loadLocalDeviceCode error", e)
            null
        }
    }

    /**
     * Wraps a locally known code as a success response; a null code still gives a response, and
     * showBarCodeLayout then falls back to retry.
     */
    private fun localDeviceCodeResponse(code: String?): ResponseWrapper = ResponseWrapper(0).apply {
        this.code = 0
        data = DeviceCodeData().apply { deviceCode = code }
    }

    private fun loadNonLocalDevicesCode() {
        LogUtils.d(
            TAG, "loadNonLocalDevicesCode"
        )
        // No request is made for another device, so loading ends at once.
        getLoadView().loadState = LoadState.SUCCESS

        // A tablet always shows its code; a phone shows it only after the user opted in for this
        // exact device code.
        if (!isPadDevice && !CachePreferences.getInstance()
                .getBoolean(CACHE_BARCODE_FROM_NON_LOCAL_DEVICE_KEY + deviceCode, false)
        ) {
            LogUtils.d(
                TAG, "loadNonLocalDevicesCode can not use"
            )
            // Without the opt-in the retry area reuses the first-try texts, and its button now
            // means "allow" rather than "retry".
            barCodeContainer.visibility = View.VISIBLE
            retryTipView.text = context.resources.getString(R.string.space_branotro_detail_retry_get_barcode_tip)
            retryButton.text = context.resources.getString(R.string.space_branotro_detail_retry_get_barcode_click)

            showPlaceholderBarCode()

            // Replaces any earlier retry listener, so this button stores the opt-in instead of
            // reloading.
            retryButton.setOnClickListener { onNonLocalCodeAllowed(this) }
        } else {
            LogUtils.d(
                TAG, "loadNonLocalDevicesCode can use"
            )
            // The stored device code is wrapped as a success response so it takes the same drawing
            // path as the local code.
            showBarCodeLayout(ResponseWrapper(0).apply {
                code = 0
                data = DeviceCodeData().apply {
                    deviceCode = this@BranotroDetailBottomSheetDialog.deviceCode
                }
            })
        }
    }

    private fun showBarCodeLayout(response: ResponseWrapper?) {
        // The serial text is set first, whether the bar code below succeeds or not.
        deviceCodeView.text = deviceSerial

        val deviceCode = response?.data?.deviceCode

        // A missing code or a bitmap that cannot be created both end in the retry layout.
        if (deviceCode != null) {
            val bitmap = BranotroCommonUtil.createBarCodeBitmap(
                deviceCode
            )

            if (bitmap != null) {
                LogUtils.d(TAG, "showBarCodeLayout and createBarCodeBitmap success")
                // Hides the retry area that an earlier failure or the placeholder state may have
                // shown.
                barCodeContainer.visibility = View.GONE

                barCodeImage.setImageBitmap(bitmap)
                barCodeNoteView.visibility = View.VISIBLE
                // The label before the code is the SN label on tablets and the IMEI label on
                // phones.
                barCodeTipView.text =
                    if (isPadDevice)
                        "${activity.resources.getString(R.string.space_branotro_phone_sn)}${response.data?.deviceCode}"
                    else
                        "${activity.resources.getString(R.string.space_branotro_phone_imei)}${response.data?.deviceCode}"

            } else {
                LogUtils.d(TAG, "showBarCodeLayout but createBarCodeBitmap fail")
                showRetryBarCodeLayout()
            }
        } else {
            LogUtils.d(TAG, "showBarCodeLayout but barcode is null")
            showRetryBarCodeLayout()
        }
    }

    private fun showPlaceholderBarCode() {
        // A fixed string yields a bar-code-like image while the real code is unknown; if no bitmap
        // can be made, the previous image stays.
        val bitmap = BranotroCommonUtil.createBarCodeBitmap("000000000000000")
        if (bitmap != null) {
            barCodeImage.setImageBitmap(bitmap)
        }

        // The real code is masked with asterisks next to the placeholder.
        barCodeTipView.text =
            "${activity.resources.getString(R.string.space_branotro_phone_imei)}*********"
        deviceCodeView.text = deviceSerial
    }

    private fun showRetryBarCodeLayout() {
        // The first failure and any later failure after the user pressed retry show different
        // texts.
        if (hasRetried) {
            retryTipView.text =
                context.resources.getString(R.string.space_branotro_detail_retry_again_get_barcode_tip)

            retryButton.text =
                context.resources.getString(R.string.space_branotro_detail_retry_again_get_barcode_click)
        } else {
            retryTipView.text =
                context.resources.getString(R.string.space_branotro_detail_retry_get_barcode_tip)
            retryButton.text =
                context.resources.getString(R.string.space_branotro_detail_retry_get_barcode_click)
        }

        // Makes the retry area visible over the placeholder bar code.
        barCodeContainer.visibility = View.VISIBLE
        showPlaceholderBarCode()

        // Rebinds the button to retrying, replacing the non-local opt-in listener if it was set.
        retryButton.setOnClickListener { onRetryClick(this) }
    }

    fun bindData(statSource: String, data: DeviceStateData?) {
        try {
            // Each bind starts a fresh retry sequence.
            hasRetried = false
            this.statSource = statSource
            if (data != null) {

                // Both branches format the same end date into the in-protection or expired text.
                if (!data.isExpired()) {
                    stateTextView.text = activity.resources.getString(R.string.space_branotro_card_in_protect)
                    protectTimeView.text = String.format(
                        activity.resources.getString(R.string.space_branotro_protect_time),
                        data.getEndDate()
                    )
                } else {
                    stateTextView.text = activity.resources.getString(
                        R.string.space_branotro_warranty_state_have_expire
                    )
                    protectTimeView.text =
                        String.format(
                            activity.resources.getString(
                                R.string.space_branotro_ew_expire
                            ), data.getEndDate()
                        )
                }

                // The serial label and its value are shown or hidden together.
                if (!data.isShowSerial()) {
                    snLabelView.visibility = View.GONE
                    deviceCodeView.visibility = View.GONE
                } else {
                    snLabelView.visibility = View.VISIBLE
                    deviceCodeView.visibility = View.VISIBLE
                }
            }

            // The placeholder fills the bar-code area while the real code loads.
            showPlaceholderBarCode()

            getLoadView().setLoadLayoutColorRes(com.vivo.space.lib.R.color.color_fafffff)
            // The load view's own retry button runs the same load as a first bind.
            getLoadView().setRetryListener {
                loadBarCodeData()
            }

            // Must follow the statSource assignment above, since the click reports read it.
            loadBarCodeData()
        } catch (e: Exception) {
            LogUtils.e(
                TAG,
                "bindData error = ",
                e
            )
        }
    }

    /** The sheet's inflated content, in which callers look up its views. */
    fun getContentLayout(): View = layout

    /**
     * These getters expose views held inside the dialog to code outside this class.
     */
    fun getBarCodeContainer(): SpaceConstraintLayout {
        return barCodeContainer
    }

    fun getRetryButton(): SpaceVButton {
        return retryButton
    }

    fun getRetryTipView(): SpaceTextView {
        return retryTipView
    }

    fun getLoadView(): SmartLoadView {
        return loadView
    }

    fun getActivity(): Context {
        return activity
    }

    override fun show() {
        super.show()
        // Reported after showing with the current statSource, so it is empty if show runs before
        // bindData.
        LogUtils.d(TAG, "reportBranotroDetailDialogExposure and stateSource = $statSource")
        BranotroReporter.getInstance().reportBranotroDetailDialogExposure(statSource)
    }

}
