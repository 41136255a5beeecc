/*
 * Fetches the signed-in user's profile from a remote service and copies its nickname and masked
 * phone number into the account manager.
 */
package com.vivo.space.live.view

import account2.UserInfoManager as AccountInfoManager
import com.vivo.space.service.apiservice.KManagerService
import app.obveto.CommonNetParams

internal suspend fun LivePageCoverageCustomView.getAccountInfoForNickName() {


    val params = HashMap<String?, String?>()
    // The same openId fills both the uid and openid keys; the base parameters are merged
    // afterwards, so a base key of the same name replaces them.
    params["uid"] = AccountInfoManager.getInstance().openId
    params["openid"] = AccountInfoManager.getInstance().openId
    params.putAll(CommonNetParams.buildBaseParams())
    try {
        val vivoAccountInfo =
            KManagerService.createEdenService().getServicePersonInfo(params)
        val accountInfo = vivoAccountInfo?.data
        if (accountInfo != null) {
            val nickName = accountInfo.nickname
            // A null or empty nickname leaves the stored username as it was.
            if (nickName != null && nickName.isNotEmpty()) {
                AccountInfoManager.getInstance().username = nickName
            }
            val maskPhoneNum = accountInfo.phoneNum
            if (maskPhoneNum != null) {
                AccountInfoManager.getInstance().maskPhoneNum = maskPhoneNum
            }
        }
    } catch (e: Exception) {
        // Any exception from the request ends the call with the stored values left unchanged.
        return
    }

}
