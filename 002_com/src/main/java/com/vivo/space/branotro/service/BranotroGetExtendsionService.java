package com.vivo.space.branotro.service;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.space.component.service.BaseService;
import com.vivo.space.branotro.data.uibean.BranotroAllDeviceBean;
import com.vivo.space.branotro.utils.BranotroDataManager;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.lib.utils.LogUtils;

import model.LoginEventModel;
import app.device.DeviceIdProvider;


import messagecenter.UnreadMsgNumManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 请求电子保卡主页信息的服务
 */
public class BranotroGetExtendsionService extends BaseService implements BranotroDataManager.DataCallback {

    /**
     * Requests data at once on API 30 or later, when device info is already known, or when the
     * AIDL cannot be bound. Otherwise it binds the AIDL and waits for the connected event.
     */
    private void requestNetData() {
        boolean z = false;
        if (Build.VERSION.SDK_INT >= 30 || !TextUtils.isEmpty(DeviceIdProvider.getImei(this)) ||
                !BranotroManager.isBranotroVersionOk()) {
            z = true;
        }
        if (z) {
            LogUtils.debug("BranotroGetExtendsionService", "requestNetDate()");
            try {
                BranotroDataManager.requestData(this);
                return;
            } catch (Exception e) {
                LogUtils.error("BranotroGetExtendsionService", "requestNetDate()", e);
                return;
            }
        }
        // The registration check keeps repeated intents during the wait from binding again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            BranotroManager.getInstance().bindRemoteService(false);
        }
    }

    @Override
    public final void handleIntent3(Intent intent) {
        requestNetData();
    }

    /**
     * 请求后台回调
     */
    @Override
    public final void onDataRequestOver(boolean success, BranotroAllDeviceBean branotroDeviceBean) {
        LogUtils.debug("BranotroGetExtendsionService", "requestNetDate() ewMainInfoRequestOver setTotalUnreadNumByBackstage ");
        // Runs whether or not the request succeeded. The result arguments are not read, and the
        // task is finished here.
        UnreadMsgNumManager.getInstance().refreshBadgeOnly();
        this.stopSelf();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LogUtils.debug("BranotroGetExtendsionService", "onCreate");
        requestNetData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventModel event) {
        if (event.getVertifyCode()) {
            // Unregistering before the request means a second connected event cannot start a
            // duplicate request.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
                LogUtils.debug("BranotroGetExtendsionService", "requestNetDate()");
                try {
                    BranotroDataManager.requestData(this);
                } catch (Exception e) {
                    LogUtils.error("BranotroGetExtendsionService", "requestNetDate()", e);
                }
            }
        }
    }
}
