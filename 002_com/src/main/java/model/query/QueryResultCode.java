/*
 * Pairs a numeric result code with a message, where success is decided by the thousands digit.
 */
package model.query;

/**
 * 更新检测结果码
 */
public final class QueryResultCode {
    private int code;

    private String msg;

    public QueryResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return code;
    }

    public final boolean isSuccess() {
        // Integer division marks only 1000–1999 as success: 1005/1000 is 1, while 2003/1000 is 2
        // and 999/1000 is 0.
        return (code / 1000) == 1;
    }

    @Override
    public final String toString() {
        return "QueryResultCode{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
