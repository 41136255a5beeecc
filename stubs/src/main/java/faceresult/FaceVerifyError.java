package faceresult;

/**
 * Stand-in for the face-verification SDK's error of a finished verification (no registry serves
 * that SDK): the error domain, its code, a description and the reason.
 */
public class FaceVerifyError {
    private final String domain;
    private final String code;
    private final String description;
    private final String reason;

    public FaceVerifyError(String domain, String code, String description, String reason) {
        this.domain = domain;
        this.code = code;
        this.description = description;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getReason() {
        return reason;
    }
}
