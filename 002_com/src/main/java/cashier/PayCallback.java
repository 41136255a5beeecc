package cashier;

/**
 * Told how a payment ended: the result code, the merchant order it was for, and whether it
 * succeeded.
 */
public interface PayCallback {
    void onPayResult(long code, String merchantOrderNo, boolean success);
}
