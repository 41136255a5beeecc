package faceresult;

/**
 * Stand-in for the face-verification SDK's result of one verification (no registry serves that
 * SDK): whether the face passed, with the order number it was run for, or the error that ended it.
 */
public class FaceVerifyResult {
    private final boolean success;
    private final String orderNo;
    private final FaceVerifyError error;

    public FaceVerifyResult(boolean success, String orderNo, FaceVerifyError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /** The error that ended the verification, or null when it passed. */
    public FaceVerifyError getError() {
        return error;
    }
}
