/*
 * Identifier callback for the warn SDK that supplies only the VAID, taken from SystemInfoUtils;
 * the IMEI, OAID and AAID getters each return an empty string.
 */
package com.vivo.space.ui;

import app.device.SystemInfoUtils;
import com.vivo.warnsdk.config.IWarnIdentifierCallback;

final class WarnIdentifierProvider implements IWarnIdentifierCallback {
    @Override
    public final String getImei() {
        return "";
    }

    @Override
    public final String getVaid() {
        return SystemInfoUtils.getVaidIdentifier();
    }

    @Override
    public final String getOaid() {
        return "";
    }

    @Override
    public final String getAaid() {
        return "";
    }
}
