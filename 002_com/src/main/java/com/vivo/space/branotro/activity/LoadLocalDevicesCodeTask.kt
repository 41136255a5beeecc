/*
 * Loads a bar code for the bottom-sheet dialog and writes the result into the dialog's views. run
 * first fetches a BarCodeResponse from one of three sources: the pad bar code on a pad, a locally
 * read device code, or a signed query to BranotroHomeService. It then applies that response to the
 * dialog. Any exception thrown while fetching or applying replaces the content with the
 * network-error layout and a reload action. The task sets the dialog's public views and
 * bennerBarCode directly, so its coroutine must run where Android allows view updates.
 */
package com.vivo.space.branotro.activity

import android.Manifest
import android.text.TextUtils
import android.view.View
import barcode.BarCodeData
import barcode.BarCodeResponse
import com.vivo.ic.space.Wave
import com.vivo.space.branotro.service.BranotroHomeService
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.RegionUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import deviceinfo.ConfigUtils
import deviceinfo.DeviceIdUtils
import net.CtsRequestParams
import permission.PermissionHelper

internal class LoadLocalDevicesCodeTask(
    private val dialog: BranotroDetailBottomSheetDialog,
) {
    private companion object {
        /**
         * Uses the dialog's name, so this task's logs appear under the dialog's tag.
         */
        const val TAG = "BranotroDetailBottomSheetDialog"
    }

    suspend fun run() {
        LogUtils.log(TAG, "loadLocalDevicesCode")
        try {
            val barCodeResponse = fetchBarCode()
            applyBarCodeResponse(barCodeResponse)
        } catch (e: Exception) {
            LogUtils.logError(TAG, "loadBarCodeData error = ", e)
            showNetworkError()
        }
    }

    /**
     * Only the server branch can return null; responses built locally always carry code 0.
     */
    private suspend fun fetchBarCode(): BarCodeResponse? {
        if (ConfigUtils.isPad()) {
            LogUtils.log(TAG, "loadBarCodeData and is pad")
            return buildBarCodeResponse(ConfigUtils.getPadBarCode())
        }

        // The local device code is used only when the permission is granted and the region also
        // allows device IDs.
        val phoneStatePermissionGranted = PermissionHelper.hasPermission(
            dialog.hostContext,
            Manifest.permission.READ_PHONE_STATE
        ) && RegionUtils.isDeviceIdAllowed()
        return if (phoneStatePermissionGranted) {
            LogUtils.log(TAG, "loadBarCodeData and has phone permission")
            buildBarCodeResponse(DeviceIdUtils.getDeviceCode(dialog.hostContext))
        } else {
            LogUtils.log(TAG, "loadBarCodeData and has no phone permission")
            val map = CtsRequestParams.buildCommonParams(BaseApplication.getInstance().applicationContext)
            map["source"] = "20"
            // Even without the permission, a non-empty imei in the common params lets the code be
            // read locally, so the server request is skipped.
            if (!TextUtils.isEmpty(map["imei"])) {
                LogUtils.log(TAG, "loadBarCodeData and has no phone permission but imei is not null")
                buildBarCodeResponse(DeviceIdUtils.getDeviceCode(dialog.hostContext))
            } else {
                LogUtils.log(TAG, "loadBarCodeData and has no phone permission and imei is null")
                // The sign is computed from the map as it stands, including source, and is then
                // stored in the same map.
                map["sign"] = Wave.getValueForPostRequest(
                    BaseApplication.getInstance().applicationContext,
                    "https://api.example/care/maodun/home/queryAllCareInfos",
                    map
                )
                BranotroHomeService.Factory.getInstance().queryDeviceBarCode(map)
            }
        }
    }

    /**
     * Wraps a locally obtained code in a success response. Because code is 0, applyBarCodeResponse
     * shows the bar code even when barCode is null.
     */
    private fun buildBarCodeResponse(barCode: String?): BarCodeResponse {
        return BarCodeResponse(0).apply {
            code = 0
            val barCodeData = BarCodeData().apply {
                this.barCode = barCode
            }
            data = barCodeData
        }
    }

    private fun applyBarCodeResponse(barCodeResponse: BarCodeResponse?) {
        // A null response returns without touching the views, so they keep whatever load state
        // they had.
        val responseData = barCodeResponse ?: return
        // This is set before the code check, so error responses also overwrite it with their own
        // barCode, which may be null.
        dialog.bennerBarCode = responseData.data?.barCode
        // Code 0 shows the bar code and 30000 shows the no-bar-code view. Any other code, for
        // example 500, shows the network-error layout.
        when (responseData.code) {
            0 -> {
                dialog.loadStateView.changeState(LoadState.SUCCESS)
                dialog.showBarCode(responseData)
            }
            30000 -> {
                dialog.loadStateView.changeState(LoadState.SUCCESS)
                dialog.showNoBarCode()
            }
            else -> showNetworkError()
        }
    }

    private fun showNetworkError() {
        dialog.errorLayout.visibility = View.VISIBLE
        dialog.errorText.text = dialog.context.resources.getString(R.string.space_lib_net_connect_exception)
        dialog.reloadView.updateText(dialog.context.resources.getString(R.string.space_lib_click_reload))
        // Reload hands control back to the dialog, which presumably starts the load again.
        dialog.reloadView.setOnClickListener { dialog.reload() }
        // The load-state view is hidden so it does not cover the error layout.
        dialog.loadStateView.changeState(LoadState.HIDE)
    }
}
