package com.vivo.vcard.presenter;

import com.vivo.vcard.enums.NetType;
import com.vivo.vcard.enums.VCardStates;
import com.vivo.vcard.pojo.ProxyData;

/** The card presenters' common types. */
public final class VcardPresenter {
    private VcardPresenter() {
    }

    /** Told the outcome of a card request: network type, the SIM's proxy (null when none) and the plan. */
    public interface RequestResultCallback {

        void onRequestResult(NetType netType, ProxyData data, VCardStates vCardStates);
    }
}
