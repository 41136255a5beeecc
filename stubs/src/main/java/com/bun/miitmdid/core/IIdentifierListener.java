package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Stand-in for the MSA device-identifier SDK's result listener under its older package (no
 * registry serves that SDK): told whether the phone supports the identifiers, with their supplier
 * or null.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
