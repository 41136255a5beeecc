package shop;

/**
 * The parameters a page hands over for one face verification (startNativeTencentFace): the face
 * record number, the certify id, the third-party app id, the nonce and the signature.
 */
public final class FaceVerifyParams {
    private final String faceRecordNo;
    private final String certifyId;
    private final String appId;
    private final String nonce;
    private final String sign;

    public FaceVerifyParams(String faceRecordNo, String certifyId, String appId, String nonce, String sign) {
        this.faceRecordNo = faceRecordNo;
        this.certifyId = certifyId;
        this.appId = appId;
        this.nonce = nonce;
        this.sign = sign;
    }

    public final String getFaceRecordNo() {
        return this.faceRecordNo;
    }

    public final String getCertifyId() {
        return this.certifyId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getNonce() {
        return this.nonce;
    }

    public final String getSign() {
        return this.sign;
    }
}
