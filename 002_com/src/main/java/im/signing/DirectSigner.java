/*
 * Uses the account's token unchanged as the signature that BaseSigner stores.
 */
package im.signing;

import im.auth.AccountInfo;

public final class DirectSigner extends BaseSigner {

    public DirectSigner(AccountInfo request) {
        super(request);
    }

    @Override
    public final String getSignature() {
        return getRequest().token;
    }
}
