/*
 * Works like DirectSigner, with the token itself as the signature.
 */
package im.signing;

import im.auth.AccountInfo;

/**
 * 明文模式
 */
public final class PlainSigner extends BaseSigner{

    public PlainSigner(AccountInfo request) {
        super(request);
    }

    @Override
    public final String getSignature() {
        return getRequest().token;
    }
}
