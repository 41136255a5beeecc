/*
 * Pairs a parsed credit-card response with a validity flag; both are set in the constructor and
 * never changed.
 */
package creditpay;

public final class CreditCardResult {
    private boolean valid;
    private CreditCardAllResponse response;

    public CreditCardResult(CreditCardAllResponse response, boolean valid) {
        this.response = response;
        this.valid = valid;
    }

    public CreditCardAllResponse getResponse() {
        return this.response;
    }

    public boolean isValid() {
        return this.valid;
    }
}
