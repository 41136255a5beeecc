package im.signing;

import im.auth.AuthRequest;

public final class DirectSigner extends BaseSigner {

    public DirectSigner(AuthRequest request) {
        super(request);
    }

    /**
     * Same as PlainSigner: the token itself becomes the region value.
     */
    @Override
    public final String getSignature() {
        return getRequest().token;
    }
}
