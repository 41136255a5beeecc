/*
 * Pairs a cashier order response with a success flag; both are fixed at construction because there
 * are no setters.
 */
package cashier;

public final class ResponseWrapper {
    private CashierOrderResponse response;
    private boolean success;

    public ResponseWrapper(CashierOrderResponse cashierOrderResponse, String error, boolean success) {
        this.response = cashierOrderResponse;
        this.success = success;
    }

    public final CashierOrderResponse getResponse() {
        return this.response;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
