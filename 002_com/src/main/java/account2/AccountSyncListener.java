/*
 * Account-state callback; AccountLoginHandler's implementation acts only on result -1.
 */
package account2;

public interface AccountSyncListener {

    void onAccountStateChanged(int result);

}
