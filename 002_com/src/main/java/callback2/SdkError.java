/*
 * Holds an error code, message and detail as public mutable fields; SdkClient.handleActivityResult
 * builds these for onComplete, and toString prints all three.
 */
package callback2;

public final class SdkError {
    public String errorMsg;
    public int errorCode;
    public String errorDetail;

    public SdkError(int errorCode, String errorMsg, String errorDetail) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    @Override
    public final String toString() {
        return "errorCode: " + this.errorCode + ", errorMsg: " + this.errorMsg + ", errorDetail: " + this.errorDetail;
    }
}
