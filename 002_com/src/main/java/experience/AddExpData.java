/*
 * Holds the add-experience reply's return code and message; toString shows both for logging.
 */
package experience;

/**
 * @description 加经验-解析返回实体类
 */
public final class AddExpData {
    private int retCode = 0;
    private String message;

    public AddExpData(int mRetCode, String mMessage) {
        this.retCode = mRetCode;
        this.message = mMessage;
    }

    public final int getRetCode() {
        return retCode;
    }

    @Override
    public final String toString() {
        return "AddExpData{"
                + "mRetCode="
                + retCode
                + ", mMessage='"
                + message
                + '\''
                + '}';
    }
}
