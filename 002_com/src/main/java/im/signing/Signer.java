package im.signing;

import im.auth.AuthRequest;

public interface Signer {

    /**
     * BaseSigner stores this value into request.region at construction.
     */
    String getSignature();

    String sign(long timeStamp);

    AuthRequest getRequest();
}
