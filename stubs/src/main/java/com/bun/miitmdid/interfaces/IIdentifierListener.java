package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's result listener (no registry serves that SDK):
 * told whether the phone supports the identifiers, with their supplier or null.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
