/*
 * Asks the customer-service server on an IO coroutine whether an AppChat manual session exists and
 * whether it belongs to this device's client id. It then reports to a StateListener on the main
 * thread. checkQueueStatus only decides whether a new request may be made. initCheckStatus also
 * ends a local session the server no longer backs, or syncs the local connect state to the
 * server's wait or in-service state. Both send appCode, taken from CtsConfig or "paradise" before
 * it is initialised, together with the common base params.
 */
package com.vivo.space.service.customservice

import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.apiservice.KManagerService
import com.vivo.space.service.utils.CtsEndPeopleUtil
import com.vivo.space.service.utils.PeopleClientIdUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.obveto.CommonNetParams

enum class CtsCheckManager {
    INSTANCE;

    val tag = "CtsCheckManager"

    //等待状态
    val waitting = 1

    //在聊状态
    val conversation = 2
    val appChannel = "AppChat"
    /**
     * Read once when the enum instance is created, so a later change in client id is not seen. It
     * must stay below tag, because properties initialise top-down and getLocalClientId logs with
     * tag.
     */
    val clienId: String = getLocalClientId()

    private fun getLocalClientId(): String {
        val clientId = PeopleClientIdUtil.getPeopleClientId()
        LogUtils.i(tag, "getLocalClientId: $clientId")
        return clientId
    }

    /**
     * Server state 1 maps to INWAIT and 2 to INSERVICE; any other value leaves the local connect
     * state unchanged.
     */
    private fun syncLocalStatus(serverState: Int) {
        if (serverState == waitting) {
            CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.INWAIT)
        } else if (serverState == conversation) {
            CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.INSERVICE)
        }
    }

    /**
     * canReq starts true and only becomes false when the server reports an AppChat session owned
     * by another client id. Null data or another channel type leaves it true. When canReq is
     * false, onReset is called before onStateChanged(false).
     */
    fun checkQueueStatus(callBack: StateListener) {
        // The network call runs on IO, and every listener call is switched back to Main through
        // withContext.
        MainScope().launch(Dispatchers.IO) {
            var canReq = true
            var param: MutableMap<String, String?> = hashMapOf()
            param["appCode"] =
                if (CtsConfig.isConfigInit()) CtsConfig.config.channel else "paradise"
            // putAll runs after appCode is set, so a base param with the key appCode would replace
            // it.
            param.putAll(CommonNetParams.buildBaseParams() as Map<String, String?>)
            var result =
                KManagerService.KManagerServiceFactory.createCustService().ctsCheck(param)
            // A result that is neither successful nor carrying an error triggers no listener call
            // at all.
            if (result.isSuccess) {
                val data = result.data
                if (data != null) {
                    if (data.channelType != appChannel) {
                        LogUtils.e(tag, "checkStatus: channelType is not AppChat")
                    } else {
                        // For example, local id "A" and server fromUserName "B" give onReset
                        // followed by onStateChanged(false); equal ids give onStateChanged(true).
                        if (clienId != data.fromUserName) {
                            canReq = false
                        }
                        LogUtils.e(tag, "clienId: $clienId, data.fromUserName: ${data.fromUserName}")
                    }
                }

                withContext(Dispatchers.Main) {
                    if (!canReq) {
                        callBack.onReset()
                        LogUtils.d(tag, " phone cannot be connected to manual devices")
                    }
                    LogUtils.d(tag, " callBack.onChecked")
                    callBack.onStateChanged(canReq)
                }
            }
            // canReq is only changed on success, so on an error the callback always gets
            // onStateChanged(true).
            if(result.error!=null&&result.hasError()){
                withContext(Dispatchers.Main) {
                    callBack.onStateChanged(canReq)
                }
            }
        }
    }

    /**
     * Aligns local state with the server. If the server has no session, a local one is ended. If
     * the session belongs to another client id, a local one is ended and onReset is called.
     * A matching id syncs the wait or service state.
     */
    fun initCheckStatus(callBack: StateListener) {
        MainScope().launch(Dispatchers.IO) {
            var param: MutableMap<String, String?> = hashMapOf()
            param["appCode"] =
                if (CtsConfig.isConfigInit()) CtsConfig.config.channel else "paradise"
            param.putAll(CommonNetParams.buildBaseParams() as Map<String, String?>)
            var result =
                KManagerService.KManagerServiceFactory.createCustService().ctsCheck(param)
            // On success this branch always ends with onStateChanged(true), even after onReset;
            // only the error branch below reports false.
            if (result.isSuccess) {
                val data = result.data
                withContext(Dispatchers.Main) {
                    if (data == null) {
                        LogUtils.d(tag, "checkStatus: data is null")
                        //只有当前存在连接且调用了checkStatus才下线
                        if (CtsMessageManager.getInstance().isInSession) {
                            CtsEndPeopleUtil.endManualService(null, false)
                        } else {
                            LogUtils.d(tag, "checkStatus: not in connect")
                        }
                    } else {
                        if (data.channelType != appChannel) {
                            LogUtils.d(tag, "checkStatus: channelType is not AppChat")
                        } else {
                            if (clienId != data.fromUserName) {
                                // The local session is ended only if one is active, but onReset is
                                // called in either case.
                                if (CtsMessageManager.getInstance().isInSession) {
                                    CtsEndPeopleUtil.endManualService(null, false)
                                }
                                callBack.onReset()
                                LogUtils.d(
                                    tag,
                                    "checkStatus: pushId is not equal local= " + clienId + ", server= " + data.fromUserName
                                )
                            } else {
                                // Only a session owned by this client id reaches the sync.
                                syncLocalStatus(data.conversationState)
                                LogUtils.d(tag, "syncLocalStatus")
                            }
                        }
                    }
                    callBack.onStateChanged(true)
                }


            }
            // This reports false, unlike checkQueueStatus, whose error branch passes true.
            if(result.error!=null&&result.hasError()){
                LogUtils.e(tag, "checkStatus: onFailure")
                withContext(Dispatchers.Main) {
                    callBack.onStateChanged(false)
                }
            }

        }

    }

}
