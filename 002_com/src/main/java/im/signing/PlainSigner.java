package im.signing;

import im.auth.AuthRequest;

/**
 * 明文模式
 */
public final class PlainSigner extends BaseSigner{

    public PlainSigner(AuthRequest request) {
        super(request);
    }

    /**
     * The token itself becomes the region value, unchanged.
     */
    @Override
    public final String getSignature() {
        return getRequest().token;
    }
}
