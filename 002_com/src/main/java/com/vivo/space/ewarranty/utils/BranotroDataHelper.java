package com.vivo.space.ewarranty.utils;

import java.util.Calendar;

import app.device.DeviceIdProvider;

/**
 * Dates and ids the warranty buy pages put on their orders and success dialogs: a service of n
 * months ends n calendar months after the time it starts from.
 */
public final class BranotroDataHelper {
    private static volatile BranotroDataHelper instance;

    private BranotroDataHelper() {
    }

    public static BranotroDataHelper getInstance() {
        if (instance == null) {
            synchronized (BranotroDataHelper.class) {
                if (instance == null) {
                    instance = new BranotroDataHelper();
                }
            }
        }
        return instance;
    }

    /** The eMMC id the order requests carry as "emmcid". */
    public String getEmmcId() {
        return DeviceIdProvider.getEmmcId();
    }

    /**
     * An extended warranty starts when the phone's own warranty ends (the due time the e-warranty
     * home stored); without a stored due time it starts now.
     */
    public long getExtendStartTime() {
        long dueTime = BranotroPreferences.getInstance().getLong("com.vivo.space.spkey.BRANOTRO_EW_DUE_TIME", 0L);
        return dueTime > 0 ? dueTime : System.currentTimeMillis();
    }

    /** The time a service of the given months ends when it starts at startTime. */
    public long calculateEndTime(int months, long startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /** The expiry of a renewal of the given months counted from baseTime. */
    public long calcExpireTime(int months, long baseTime) {
        return calculateEndTime(months, baseTime);
    }
}
