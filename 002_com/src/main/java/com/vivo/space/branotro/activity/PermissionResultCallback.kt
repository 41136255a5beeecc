/*
 * Routes a permission request result into BranotroHomeActivity by request code. When result.a() is
 * true, the action guarded by the request runs: both data sets are loaded, the register chain
 * continues, refreshImeiShow is called, or login is checked for the free service request.
 * Otherwise, codes 3841 and 3844 consult result.b(), 3842 starts the unregister button's click
 * animation, and 3843 calls refreshImeiShow either way. Any other code only logs.
 */
package com.vivo.space.branotro.activity

import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.utils.LogUtils
import app.permission2.b_2
import app.permission2.d_2

/** 权限请求结果的回调 */
internal class PermissionResultCallback(
    private val requestCode: Int,
    private val activity: BranotroHomeActivity
) : b_2 {
    override fun a(result: d_2) {
        LogUtils.d("BranotroHomeActivity", "requestPermission result:" + result)
        UiUtil.logByLevel(
            "requestPermission requestCode: $requestCode",
            "BranotroHomeActivity",
            "d"
        )
        if (result.a()) {
            when (requestCode) {
                3841 -> {
                    // 权限申请成功则请求数据
                    BranotroHomeActivity.getViewModelInstance(activity).requestBothData(
                        BranotroHomeActivity.getBranotroContext(activity)
                    )
                }

                3842 -> {
                    BranotroHomeActivity.invokeRegisterChain(activity)
                }

                3843 -> {
                    BranotroHomeActivity.refreshImeiShow(activity)
                }

                3844 -> {
                    BranotroHomeActivity.getAccountManager(activity).checkLogin(
                        activity,
                        "warranty_page",
                        activity,
                        "requestGetFreeService"
                    )
                }
            }
        } else {
            when (requestCode) {
                // On denial, result.b() being true still loads both data sets. Otherwise only the
                // main info is requested.
                3841 -> {
                    if (result.b()) {
                        BranotroHomeActivity.getViewModelInstance(activity).requestBothData(
                            BranotroHomeActivity.getBranotroContext(activity)
                        )
                    } else {
                        BranotroHomeActivity.getViewModelInstance(activity).requestMainInfoData()
                    }
                }

                3842 -> {
                    // 拒绝申请权限
                    BranotroHomeActivity.getViewModelInstance(activity)
                        .setUnregisterButtonAnim("CLICK_ANIM")
                }

                3843 -> {
                    BranotroHomeActivity.refreshImeiShow(activity)
                }

                // When result.b() is false, the denial ends here with no login check and no other
                // reaction.
                3844 -> {
                    // 拒绝申请权限
                    if (result.b()) {
                        BranotroHomeActivity.getAccountManager(activity).checkLogin(
                            activity,
                            "warranty_page",
                            activity,
                            "requestGetFreeService"
                        )
                    }
                }
            }
        }
    }
}
