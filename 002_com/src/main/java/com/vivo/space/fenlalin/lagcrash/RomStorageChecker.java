/*
 * Grades free internal storage against a pair of thresholds chosen by total capacity and passes
 * only for grade 1. check stores the sizes, the grade and the pass flag in fields, and
 * buildStorageBean packages those fields afterwards. Calling buildStorageBean before any check
 * yields null sizes, grade 0 and a false flag.
 */
package com.vivo.space.fenlalin.lagcrash;

import com.vivo.space.fenlalin.data.StorageSizeBean;
import com.vivo.space.fenlalin.result.viewholder.data.StorageBean;
import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.lib.utils.LogUtils;

import storage.StorageInfoProvider;

public final class RomStorageChecker implements Checkable2 {
    private StorageSizeBean storageSizeBean;

    /**
     * Grade 1 to 4 from getLimit2; it stays 0 until a graded check runs and otherwise keeps its
     * last value.
     */
    private int romState;

    private boolean romEnough;

    /**
     * Scales free space by 1000 and compares it with the two thresholds. Above reduction gives 1,
     * above red gives 2, above zero gives 3 and exactly zero gives 4; a negative value keeps the
     * previous grade. For example, free 12.5 with thresholds 10000 and 3500 gives availMM 12500
     * and grade 1, while free 5.0 gives 5000 and grade 2.
     */
    private int getLimit2(float availGB, int reduction, int red) {
        // reduction和red分别为不同rom所对应的分级码
        LogUtils.d("RomStorageChecker", "getLimit() availGB=" + availGB + ", reduction=" + reduction + ", red=" + red);
        // The cast truncates, so free 0.0004 becomes 0 and is graded 4 rather than 3.
        int availMM = (int) (availGB * 1000);
        if (availMM > reduction) {
            this.romState = 1;
        } else if (availMM > red) {
            this.romState = 2;
        } else if (availMM > 0) {
            this.romState = 3;
        } else if (availMM == 0) {
            this.romState = 4;
        }
        return this.romState;
    }

    public StorageBean buildStorageBean() {
        StorageBean bean = new StorageBean();
        bean.setRomEnough(romEnough);
        bean.setStorageSizeBean(storageSizeBean);
        bean.setRomState(romState);
        return bean;
    }

    @Override
    public boolean check() {
        StorageSizeBean storageSizeBean = StorageInfoProvider.getStorageSizeBean();
        this.storageSizeBean = storageSizeBean;
        // The total is truncated before matching, so a total of 127.9 becomes 127, falls to
        // default and, being under 256, passes without grading.
        switch ((int) storageSizeBean.getTotalRom()) {
            case 8:
                romEnough = getLimit2(storageSizeBean.getAvailRom(), 2000, 600) == 1;
                break;
            case 16:
                romEnough = getLimit2(storageSizeBean.getAvailRom(), 3000, 1000) == 1;
                break;
            case 32:
                romEnough = getLimit2(storageSizeBean.getAvailRom(), 7000, 2300) == 1;
                break;
            case 64:
                romEnough = getLimit2(storageSizeBean.getAvailRom(), 10000, 3500) == 1;
                break;
            case 128:
                romEnough = getLimit2(storageSizeBean.getAvailRom(), 16000, 5500) == 1;
                break;
            default:
                if ((int) storageSizeBean.getTotalRom() >= 256) {
                    romEnough = getLimit2(storageSizeBean.getAvailRom(), 25000, 7000) == 1;
                } else {
                    // Totals that are not listed and are below 256 skip grading entirely, leaving
                    // romState unchanged.
                    romEnough = true;
                }
        }
        return romEnough;
    }
}
