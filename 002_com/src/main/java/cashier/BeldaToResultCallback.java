package cashier;

/**
 * Told how a payment made straight through a channel ended: the result code, the merchant order,
 * and whether it succeeded.
 */
public interface BeldaToResultCallback {
    void onPayResult(long code, String merchantOrderNo, boolean success);
}
