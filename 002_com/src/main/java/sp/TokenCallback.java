package sp;

/**
 * Hears the registration token of a vendor push client once it is known; "" or null when none
 * was issued.
 */
public interface TokenCallback {
    void onToken(String token);
}
