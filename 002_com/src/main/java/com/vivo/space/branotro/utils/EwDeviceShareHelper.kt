/*
 * Prepares and shows a device-sharing dialog, fetching share data from the server when none is
 * cached. The caller first picks an entry point: share, shareWithDeviceName, or
 * shareForEarOrWatch. Each entry point records the source, share type and request flag, then loads
 * or reuses shareData and calls showShareDialog. Network calls run in the context's
 * lifecycleScope, so they are skipped, with only a log line, when the context is not a
 * LifecycleOwner. checkShareData fills the same shareData cache ahead of time and reports through
 * shareShowLiveData whether sharing can be offered. The host forwards configuration changes and
 * destruction to this helper.
 */
package com.vivo.space.branotro.utils

import com.vivo.space.ewarranty.utils.BranotroCommonUtil
import com.vivo.space.ewarranty.utils.UiUtil
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.fragment.app.x_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.vivo.space.component.BaseActivity
import com.vivo.space.component.arouter.BranotroRouterService
import com.vivo.space.component.share.component.ui.ShareBaseDialog
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import com.vivo.space.branotro.service.BranotroHomeService
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import io.reactivex.disposables.a_2
import kotlinx.coroutines.launch
import app.obveto.NetRequestUtils
import route.RouterHelper
import share.poster.DeviceShareDialogHelper
import app.ui.FastClickUtils

class EwDeviceShareHelper(private val context: Context) {

    private val TAG = "EwDeviceShareHelper"
    /**
     * Set only when the context is a BaseActivity; otherwise any earlier dialog is kept and
     * reused.
     */
    private var dialog: ShareBaseDialog? = null

    /**
     * Cached data shared by every entry point; shareWithDeviceName and shareForEarOrWatch reuse it
     * whenever it is non-null instead of requesting again.
     */
    private var shareData: EwDeviceShareData? = null

    private val compositeDisposable = a_2()

    private val shareShowLiveData = MutableLiveData<Boolean>()

    private var source: String? = null

    private var shareType: Int = 0

    /**
     * Passed to the dialog helper; true until share() sees non-null data or shareForEarOrWatch
     * clears it, and it keeps its last value across calls.
     */
    private var needRequest = true


    // 手环耳机分享：携带非本机设备信息请求分享数据
    private suspend fun requestDeviceShareDataForEarOrWatch(
        deviceSn: String?,
        deviceType: String?,
        modelName: String?,
        earBudsFirstConnectTime: String?
    ): EwDeviceShareData {
        // Null arguments are left out of the request rather than sent empty, and any exception
        // yields an empty EwDeviceShareData, so callers never receive null.
        return try {
            val params = NetRequestUtils.getParamsWithOptionalImei(
                BaseApplication.getInstance().applicationContext
            )
            deviceSn?.let {
                params["nonLocalDeviceCode"] = it
            }
            deviceType?.let {
                params["nonLocalDeviceType"] = it
            }
            modelName?.let {
                params["nonLocalModelName"] = it
            }
            earBudsFirstConnectTime?.let{
                params["earBudsFirstConnectTime"] = it
            }
            val call = BranotroHomeService
                .createEdenService()
                .branotroRequestShareData(params)
            val dataNew = call?.data ?: EwDeviceShareData()
            // The server separates lines with "|"; for example "A|B" becomes "A" and "B" on two
            // lines.
            dataNew.mText = dataNew.mText?.replace("|", "\n")
            // The storage description fills in the spec only when the server gave none and the
            // device is local.
            dataNew.mDeviceSpec = if (TextUtils.isEmpty(dataNew.mDeviceSpec) && dataNew.isLocalDevice)
                BranotroCommonUtil.getStorageDescription()
            else dataNew.mDeviceSpec
            dataNew
        } catch (e: Exception) {
            UiUtil.logByLevel("requestDeviceShareDataForEarOrWatch", TAG, "e")
            EwDeviceShareData()
        }
    }

    private suspend fun requestDeviceShareDataForLocal(): EwDeviceShareData {
        return try {
            val params = NetRequestUtils.getParamsWithOptionalImei(
                BaseApplication.getInstance().applicationContext
            )
            // Only tablets send a serial, and the sn key is always present on tablets even when
            // the serial cannot be read.
            if (SystemInfoUtils.isTabletDevice()) {
                val sn = SystemInfoUtils.getVendorSerialNo()
                params["sn"] = if (TextUtils.isEmpty(sn)) "" else sn
            }
            val call = BranotroHomeService
                .createEdenService()
                .branotroRequestShareData(params)
            val dataNew = call?.data ?: EwDeviceShareData()
            dataNew.mText = dataNew.mText?.replace("|", "\n")
            dataNew.mDeviceSpec = if (TextUtils.isEmpty(dataNew.mDeviceSpec) && dataNew.isLocalDevice)
                BranotroCommonUtil.getStorageDescription()
            else dataNew.mDeviceSpec
            dataNew
        } catch (e: Exception) {
            UiUtil.logByLevel("requestDeviceShareData", TAG, "e")
            EwDeviceShareData()
        }
    }

    fun showLiveData(): MutableLiveData<Boolean> {
        return shareShowLiveData
    }

    fun checkShareData() {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            shareData = requestDeviceShareDataForLocal()
            // Sharing is offered only when the model picture is non-empty; a failed request leaves
            // it empty, so the LiveData gets false.
            val isShow = !TextUtils.isEmpty(shareData?.mModelPic)
            x_2.c("share isShow = ", TAG, isShow)
            // Setting value (rather than posting it) is allowed because lifecycleScope launches on
            // the main thread.
            shareShowLiveData.value = isShow
        } ?: UiUtil.logByLevel("requestShareData", TAG, "e")
    }

    fun onConfigurationChanged(configuration: Configuration) {
        LogUtils.debug(TAG, "isShowing")
        val isShowIng = dialog?.isShowing ?: false
        x_2.c("onConfigChanged showIng = ", TAG, isShowIng)
        if (isShowIng) {
            dialog?.onConfigurationChanged(configuration)
        }
    }

    fun onDestroy() {
        LogUtils.debug(TAG, "onDestory")
        compositeDisposable.d()
        dialog?.cancel()
    }

    fun share(shareData: EwDeviceShareData?, source: String, shareType: Int) {
        LogUtils.debug(TAG, "share source = $source  shareData = $shareData")
        this.shareData = shareData
        this.source = source
        // A null shareData leaves needRequest unchanged, so a request happens only if no earlier
        // call cleared the flag.
        shareData?.let { this.needRequest = it.isLocalDevice }
        this.shareType = shareType
        // Checks the field just assigned, so a caller-supplied object is never replaced by a
        // request.
        if (this.shareData == null && needRequest) {
            UiUtil.logByLevel("share requestDeviceShareData", TAG, "d")
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                // The dialog is shown only after the suspend request returns, and the request
                // always yields data because it never returns null.
                this@EwDeviceShareHelper.shareData = requestDeviceShareDataForLocal()
                showShareDialog()
            } ?: UiUtil.logByLevel("share error", TAG, "e")
        } else {
            UiUtil.logByLevel("share immediately", TAG, "d")
            showShareDialog()
        }
    }

    fun shareWithDeviceName(deviceName: String?) {
        // Source "1" is sent to the dialog helper for this entry point; share() instead takes the
        // source from its caller.
        source = "1"
        if (shareData == null) {
            UiUtil.logByLevel("share requestDeviceShareData one", TAG, "d")
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                var data = requestDeviceShareDataForLocal()
                data.isLocalDevice = true
                data.mDeviceName = deviceName
                shareData = data
                showShareDialog()
            } ?: UiUtil.logByLevel("share error one ", TAG, "e")
        } else {
            UiUtil.logByLevel("share immediately one", TAG, "d")
            shareData?.isLocalDevice = true
            shareData?.mDeviceName = deviceName
            // When the business type is "wzry" and bizData is missing, bizData is filled from the
            // router service's stored string; if the service is absent, it stays empty.
            if (TextUtils.equals(shareData?.bizType, "wzry") && TextUtils.isEmpty(shareData?.bizData)) {
                val service = RouterHelper.getService("/branotro/branotro_manager") as BranotroRouterService?
                if (service != null) {
                    shareData!!.bizData = service.getSpString("com.vivo.space.spkey.BIZDATA")
                }
            }
            showShareDialog()
        }
    }

    // 手环耳机分享不走requestDeviceShareDataForLocal逻辑
    fun shareForEarOrWatch(deviceSn: String?, deviceType: String?, modelName: String?, earBudsFirstConnectTime: String?) {
        // Source "5" and shareType 0 are fixed for this entry point, overriding whatever an
        // earlier share() call set.
        source = "5"
        shareType = 0
        if (shareData == null) {
            UiUtil.logByLevel("shareForEarOrWatch one", TAG, "d")
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                var data = requestDeviceShareDataForEarOrWatch(deviceSn, deviceType, modelName, earBudsFirstConnectTime)
                // Wearable data is always marked non-local with isEarOrWatchType set, and
                // needRequest is cleared before the dialog is built.
                data.isLocalDevice = false
                data.mDeviceName = modelName
                data.isEarOrWatchType = true
                shareData = data
                needRequest = false
                showShareDialog()
            } ?: UiUtil.logByLevel("shareForEarOrWatch error one ", TAG, "e")
        } else {
            UiUtil.logByLevel("shareForEarOrWatch immediately one", TAG, "d")
            shareData?.isLocalDevice = false
            shareData?.mDeviceName = modelName
            shareData?.isEarOrWatchType = true
            needRequest = false
            showShareDialog()
        }
    }

    private fun showShareDialog() {
        // A second call within 600 ms is dropped entirely, so no dialog is built or shown for it.
        if (FastClickUtils.isFastClickWithin(600L)) return
        if (context is BaseActivity) {
            // A new dialog replaces the previous reference on every accepted call from a
            // BaseActivity context.
            dialog = DeviceShareDialogHelper((context), source).showShareDialog(shareData, needRequest, shareType)
        }
        dialog?.apply {
            LogUtils.debug(TAG, "isShowing")
            // The guard avoids calling show() again on a dialog that is already visible.
            if (!isShowing) {
                show()
            }
        }
    }
}
