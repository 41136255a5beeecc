/*
 * Wraps a credit-pay result fixed at construction, with no setter. toString embeds the result's
 * own toString output, or null when the result is null.
 */
package event;

import creditpay.UnionCreditPayResult;

public final class UnionCreditPayResultEvent {
    private UnionCreditPayResult mUnionCreditPayResult;

    public UnionCreditPayResultEvent(UnionCreditPayResult result) {
        mUnionCreditPayResult = result;
    }

    public UnionCreditPayResult getResult() {
        return mUnionCreditPayResult;
    }

    @Override
    public String toString() {
        return "UnionCreditPayResultEvent{" +
                "mUnionCreditPayResult=" + mUnionCreditPayResult +
                '}';
    }
}
