/*
 * getSignature runs inside the BaseSigner constructor, so its md5 result is what ends up in the
 * account's region field.
 */
package im.signing;

import app.im2.IMContext;
import app.im2.IMManager;
import app.util7.StringUtils2;
import com.vivo.im.util.exception.IMException;
import im.auth.AccountInfo;

/**
 * Signature hashed from the app id, the account and the token.
 */
public final class IdSigner extends BaseSigner {

    public IdSigner(AccountInfo request) {
        super(request);
    }

    @Override
    public final String getSignature() {
        IMContext context;
        try {
            // If the IM context cannot be read, the error is logged and the empty string becomes
            // the signature.
            context = IMManager.INSTANCE.getImContext();
        } catch (IMException e) {
            e.printLog();
            return "";
        }

        return StringUtils2.md5(context.appId + getRequest().account + getRequest().token);
    }
}
