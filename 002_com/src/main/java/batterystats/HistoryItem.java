/*
 * Mirrors the timestamp and battery level of one platform BatteryStats.HistoryItem, read through
 * reflection. The platform object itself lives in a static field shared by all instances, so each
 * new HistoryItem replaces it. The reader fills that object in place, and refresh copies the
 * current values out.
 */
package batterystats;

public final class HistoryItem {
    public static final ReflectClass HISTORY_ITEM_CLASS = ReflectClass.of("android.os.BatteryStats$HistoryItem");
    private static Object currentItem = null;


    /**
     * Treated as milliseconds by BatteryDataCache; both fields read 0 when the platform class
     * cannot be loaded.
     */
    public long timestamp = 0L;
    public byte batteryLevel = 0;

    public HistoryItem() {
        Object item = HISTORY_ITEM_CLASS.newInstance();
        currentItem = item;
        byte cmd = HISTORY_ITEM_CLASS.getByteField(currentItem, "cmd");
        timestamp = HISTORY_ITEM_CLASS.getLongField(currentItem, "time");
        long currentTime = HISTORY_ITEM_CLASS.getLongField(currentItem, "currentTime");
        batteryLevel = HISTORY_ITEM_CLASS.getByteField(currentItem, "batteryLevel");
        int states = HISTORY_ITEM_CLASS.getIntField(currentItem, "states");
        int states2 = HISTORY_ITEM_CLASS.getIntField(currentItem, "states2");
    }

    public static Object getCurrentItem() {
        return currentItem;
    }

    /**
     * Must be called after each successful nextHistoryItem, because the fields are not updated any
     * other way.
     */
    public final void refresh() {
        byte cmd = HISTORY_ITEM_CLASS.getByteField(currentItem, "cmd");
        timestamp = HISTORY_ITEM_CLASS.getLongField(currentItem, "time");
        long currentTime = HISTORY_ITEM_CLASS.getLongField(currentItem, "currentTime");
        batteryLevel = HISTORY_ITEM_CLASS.getByteField(currentItem, "batteryLevel");
        int states = HISTORY_ITEM_CLASS.getIntField(currentItem, "states");
        int states2 = HISTORY_ITEM_CLASS.getIntField(currentItem, "states2");
    }

    static {
        byte CMD_CURRENT_TIME = HISTORY_ITEM_CLASS.getByteField(null, "CMD_CURRENT_TIME");
        byte CMD_RESET = HISTORY_ITEM_CLASS.getByteField(null, "CMD_RESET");
    }

}
