package com.bun.miitmdid.supplier;

/**
 * Stand-in for the MSA device-identifier SDK's id supplier under its older package (no registry
 * serves that SDK); the same contract as com.bun.miitmdid.interfaces.IdSupplier.
 */
public interface IdSupplier extends com.bun.miitmdid.interfaces.IdSupplier {
}
