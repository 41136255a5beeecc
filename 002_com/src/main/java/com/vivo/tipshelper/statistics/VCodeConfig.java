/*
 * Serializable wrapper around a VCodeIdentifier given at construction; isVCodeSupport reports true
 * for every instance, since nothing in the class changes the flag.
 */
package com.vivo.tipshelper.statistics;

import java.io.Serializable;

import report.VCodeIdentifier;

public class VCodeConfig implements Serializable {
    private VCodeIdentifier vCodeIdentifier;
    private boolean vCodeSupport = true;

    public VCodeConfig(VCodeIdentifier vCodeIdentifier) {
        this.vCodeIdentifier = vCodeIdentifier;
    }

    public VCodeIdentifier getVCodeIdentifier() {
        return this.vCodeIdentifier;
    }

    public boolean isVCodeSupport() {
        return this.vCodeSupport;
    }
}
