package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's id supplier (no registry serves that SDK): the
 * OAID, VAID and AAID the phone's identifier service hands out.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
