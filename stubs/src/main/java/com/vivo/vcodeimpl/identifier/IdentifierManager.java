package com.vivo.vcodeimpl.identifier;

import android.content.Context;

import com.vivo.vcodeimpl.TrackerConfigImpl;

/**
 * Stand-in for the maker's tracking identifier cache (com.vivo.vcodeimpl.identifier.IdentifierManager):
 * the advertising ids come from the phone's identifier service (com.vivo.identifier), the hardware
 * ids (serial, eMMC id, device and guid ids) from system services this device lacks, so those are
 * null.
 */
public final class IdentifierManager {
    private static final IdentifierManager INSTANCE = new IdentifierManager();

    private IdentifierManager() {
    }

    public static IdentifierManager getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return TrackerConfigImpl.getInstance().getContext();
    }

    public String getOaid() {
        Context context = context();
        return context == null ? null : com.vivo.identifier.IdentifierManager.getOAID(context);
    }

    public String getVaid() {
        Context context = context();
        return context == null ? null : com.vivo.identifier.IdentifierManager.getVAID(context);
    }

    public String getAaid() {
        Context context = context();
        return context == null ? null : com.vivo.identifier.IdentifierManager.getAAID(context);
    }

    public String getAsid() {
        return null;
    }

    public String getSn() {
        return null;
    }

    public String getGuid() {
        return null;
    }

    public String getGaid() {
        return null;
    }

    public String getEmmcid() {
        return null;
    }

    public String getDid() {
        return null;
    }
}
