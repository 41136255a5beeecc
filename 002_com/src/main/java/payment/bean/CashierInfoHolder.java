/*
 * Pairs a CashierInfo with an int position, both set once in the constructor and only read
 * afterwards.
 */
package payment.bean;

public final class CashierInfoHolder {
    private CashierInfo cashierInfo;
    private int position;

    public CashierInfoHolder(int position, CashierInfo cashierInfo) {
        this.position = position;
        this.cashierInfo = cashierInfo;
    }

    public CashierInfo getCashierInfo() {
        return cashierInfo;
    }

    public int getPosition() {
        return position;
    }
}
