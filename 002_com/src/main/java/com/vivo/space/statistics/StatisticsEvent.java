package com.vivo.space.statistics;

/**
 * Where the app was started from: the start type, its sub type and the package that started it
 * (the app itself when none is given).
 */
public final class StatisticsEvent {

    private final String startType;
    private final String subType;
    private final String packageName;

    public StatisticsEvent(String startType, String subType) {
        this(startType, subType, "com.vivo.space");
    }

    public StatisticsEvent(String startType, String subType, String packageName) {
        this.startType = startType;
        this.subType = subType;
        this.packageName = packageName;
    }

    public String getStartType() {
        return startType;
    }

    public String getSubType() {
        return subType;
    }

    public String getPackageName() {
        return packageName;
    }
}
