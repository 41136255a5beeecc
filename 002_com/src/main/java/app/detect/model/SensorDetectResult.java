/*
 * Sensor-test result with a fixed name and label. Its own code3 and status3 start at -1 and are
 * reached only through the overridden accessors, which EntityComparator uses for ordering.
 */
package app.detect.model;

public final class SensorDetectResult extends DetectResult {

    private final String name;

    private final String label;

    // 对应的检测code,用于排序
    private int code3;

    // 检测状态
    private int status3;

    @Override
    public final int getCode() {
        return code3;
    }

    @Override
    public final int getStatus() {
        return status3;
    }

    @Override
    public final void setCode(int value) {
        code3 = value;
    }

    @Override
    public final void setStatus(int value) {
        status3 = value;
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Name and label are stored exactly as given, null included.
     */
    public SensorDetectResult(String name, String label) {
        super(0);
        this.name = name;
        this.label = label;
        code3 = -1;
        status3 = -1;
    }
}
