/*
 * Carries a CreditCardAllResponse fixed at construction, plus a status string that no constructor
 * sets and that stays null until setStatus.
 */
package event;

import creditpay.CreditCardAllResponse;

public final class FaceResultEvent {
    private String status;
    private CreditCardAllResponse result;

    public FaceResultEvent(CreditCardAllResponse result) {
        this.result = result;
    }

    public CreditCardAllResponse getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
