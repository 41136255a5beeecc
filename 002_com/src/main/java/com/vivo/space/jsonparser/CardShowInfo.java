/*
 * Plain holder for one card's display counters: clicks and exports (shows) today, exports this
 * month, and the time they were last checked. Gson reads it from and writes it to JSON strings
 * kept in preferences. ClusterInfoUtils changes it through the setters when it resets dates and
 * counts clicks and exports.
 */
package com.vivo.space.jsonparser;

public final class CardShowInfo {
    private int clickTimesDay;
    private int exportTimesDay;
    private int exportTimesMonth;
    /**
     * Starts at -1 so a new record never matches the current day or month, and the first date
     * check resets the counters and stamps the current time.
     */
    private long lastMillTime = -1;

    public final int getClickTimesDay() {
        return clickTimesDay;
    }

    public final int getExportTimesDay() {
        return exportTimesDay;
    }

    public final int getExportTimesMonth() {
        return exportTimesMonth;
    }

    public final long getLastMillTime() {
        return lastMillTime;
    }

    public final void setClickTimesDay(int clickTimesDay) {
        this.clickTimesDay = clickTimesDay;
    }

    public final void setExportTimesDay(int exportTimesDay) {
        this.exportTimesDay = exportTimesDay;
    }

    public final void setExportTimesMonth(int exportTimesMonth) {
        this.exportTimesMonth = exportTimesMonth;
    }

    public final void setLastMillTime(long lastMillTime) {
        this.lastMillTime = lastMillTime;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("clickTimesDay = ");
        sb.append(this.clickTimesDay);
        sb.append("  exportTimesDay = ");
        sb.append(this.exportTimesDay);
        sb.append("  lastMillTime = ");
        sb.append(this.lastMillTime);
        sb.append("  exportTimesMonth = ");
        sb.append(this.exportTimesMonth);
        return sb.toString();
    }
}
