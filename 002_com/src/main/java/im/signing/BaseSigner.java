/*
 * Shared base for signers. The constructor stores the account and writes the subclass's
 * getSignature result into the account's region field. sign runs md5 over the expression joining
 * app id, account, timestamp and device id.
 */
package im.signing;

import app.im2.IMContext;
import app.im2.IMManager;
import app.util7.StringUtils2;
import com.vivo.im.util.exception.IMException;
import im.auth.AccountInfo;

public abstract class BaseSigner implements Signer {

    public AccountInfo request;

    public BaseSigner(AccountInfo request) {
        // request is assigned before getSignature runs, because subclasses read it through
        // getRequest during construction.
        this.request = request;
        request.region = getSignature();
    }

    @Override
    public final String sign(long timeStamp){
        if (request == null) {
            return "";
        }
        IMContext context;
        try {
            // If the IM context is unavailable, the error is logged and the signature is the empty
            // string.
            context = IMManager.INSTANCE.getImContext();
        } catch (IMException e) {
            e.printLog();
            return "";
        }

        return StringUtils2.md5(context.appId + request.account + timeStamp + request.device.deviceId);
    }

    @Override
    public final AccountInfo getRequest() {
        return request;
    }
}
