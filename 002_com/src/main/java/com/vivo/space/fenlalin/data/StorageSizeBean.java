/*
 * Serializable holder for memory and storage figures: available and used amounts are floats, the
 * totals are longs, and each field has a plain getter and setter with no checks or conversion.
 */
package com.vivo.space.fenlalin.data;

import java.io.Serializable;

public class StorageSizeBean implements Serializable {
    /**
     * A fixed serial version keeps earlier serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 8599042349656219456L;
    public float mAvailRam;
    public float mAvailRom;
    /**
     * Unlike the ROM total, this is a boxed Long, so it starts as null and getTotalRam returns
     * null until a value is set.
     */
    public Long mTotalRam;
    public long mTotalRom;
    public float mUsedRam;
    public float mUsedRom;

    public float getAvailRam() {
        return this.mAvailRam;
    }

    public float getAvailRom() {
        return this.mAvailRom;
    }

    public Long getTotalRam() {
        return this.mTotalRam;
    }

    public long getTotalRom() {
        return this.mTotalRom;
    }

    public float getUsedRam() {
        return this.mUsedRam;
    }

    public float getUsedRom() {
        return this.mUsedRom;
    }

    public void setAvailRam(float availRam) {
        this.mAvailRam = availRam;
    }

    public void setAvailRom(float availRom) {
        this.mAvailRom = availRom;
    }

    public void setTotalRam(Long totalRam) {
        this.mTotalRam = totalRam;
    }

    public void setTotalRom(long totalRom) {
        this.mTotalRom = totalRom;
    }

    public void setUsedRam(float usedRam) {
        this.mUsedRam = usedRam;
    }

    public void setUsedRom(float usedRom) {
        this.mUsedRom = usedRom;
    }
}
