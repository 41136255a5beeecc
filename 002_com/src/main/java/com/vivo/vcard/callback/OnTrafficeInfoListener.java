package com.vivo.vcard.callback;

import com.vivo.vcard.enums.NetType;
import com.vivo.vcard.enums.VCardStates;
import com.vivo.vcard.pojo.ProxyData;

/** Told the network type, the SIM's proxy (null when none) and which free-data plan applies. */
public interface OnTrafficeInfoListener {

    void onTrafficInfoResult(NetType netType, ProxyData response, VCardStates vCardStates);
}
