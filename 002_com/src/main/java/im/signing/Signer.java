/*
 * Contract for producing a signature and a timestamped signature for one account.
 */
package im.signing;

import im.auth.AccountInfo;

public interface Signer {

    String getSignature();

    String sign(long timeStamp);

    AccountInfo getRequest();
}
