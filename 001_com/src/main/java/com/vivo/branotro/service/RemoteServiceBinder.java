/*
 * Answers the two remote calls by delegating to DeviceUtils and CommonUtils, using the owning
 * service as the Context.
 */
package com.vivo.branotro.service;

import android.os.RemoteException;
import android.util.Log;

import com.vivo.branotro.DeviceUtils;
import com.vivo.branotro.EmmcInfo;
import com.vivo.branotro.aidl.IEWarrantyCallback;
import com.vivo.branotro.aidl.IEWarrantyRemoteService$Stub;
import com.vivo.branotro.utils.CommonUtils;

final class RemoteServiceBinder extends IEWarrantyRemoteService$Stub {
    final RemoteService service;

    RemoteServiceBinder(RemoteService service) {
        this.service = service;
    }

    @Override
    public void getEmmcIdInfo(IEWarrantyCallback callback) throws RemoteException {
        // A null callback is rejected before any device lookup, because the result can only be
        // delivered through the callback.
        if (callback == null) {
            throw new RemoteException("callback can not null");
        }
        EmmcInfo info = DeviceUtils.getEmmcInfo(service);
        // The id string's bytes, in the platform default charset, pass through
        // DeviceUtils.xorDecode and are sent back together with the type through the callback; the
        // method itself returns nothing.
        callback.callback(DeviceUtils.xorDecode(info.emmcId.getBytes()), info.emmcType);
    }

    @Override
    public boolean isInHome() {
        boolean inHome = CommonUtils.isInHome(service);
        Log.d("BranoTro.RemoteService", "isInHome:" + inHome);
        return inHome;
    }

 }
