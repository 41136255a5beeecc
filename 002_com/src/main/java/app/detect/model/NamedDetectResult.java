/*
 * Named detection result with a label. Its code and status live in code2 and status2 through
 * overridden final accessors, so the inherited fields stay -1 and are never read through this
 * class.
 */
package app.detect.model;

public class NamedDetectResult extends DetectResult {

    private final String name;

    private final String label;

    // 对应的检测code,用于排序
    private int code2;

    // 检测状态
    private int status2;

    @Override
    public final int getCode() {
        return code2;
    }

    @Override
    public final int getStatus() {
        return status2;
    }

    @Override
    public final void setCode(int code) {
        code2 = code;
    }

    @Override
    public final void setStatus(int status) {
        status2 = status;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public NamedDetectResult() {
        // 15 sets both mask bits, so this form gives an empty name and label, with code -1 and
        // status -1.
        this(null, null, 15);
    }

    // defaultMask 第1位为1时 name 取空串，第2位为1时 label 取空串
    public NamedDetectResult(String name, String label, int defaultMask) {
        // Example: ("a", "b", 2) keeps name a and empties the label. With mask 0, both strings
        // pass through unchanged, even when null.
        this((defaultMask & 1) != 0 ? "" : name, (defaultMask & 2) != 0 ? "" : label, -1, -1);
    }

    public NamedDetectResult(String name, String label, int code, int status) {
        super(0);
        this.name = name;
        this.label = label;
        code2 = code;
        status2 = status;
    }
}
