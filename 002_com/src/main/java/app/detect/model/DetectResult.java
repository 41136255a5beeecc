/*
 * Base detection result holding a code and a status, both -1 until set. Both constructors give
 * these same defaults, and subclasses override all four accessors to use their own fields.
 */
package app.detect.model;

public class DetectResult {

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DetectResult() {
        this(0);
    }

    public DetectResult(int marker) {
        super();
        code = -1;
        status = -1;
    }

    // 对应的检测code
    private int code = -1;
    // 检测状态
    private int status = -1;
}
