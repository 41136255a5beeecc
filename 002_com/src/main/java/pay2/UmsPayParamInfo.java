package pay2;

/**
 * The pay parameters of the UMS channels, parsed from the submit response's JSON: the UnionPay
 * transaction number (tn) that startPay takes.
 */
public final class UmsPayParamInfo {
    private String tn;

    public String getTn() {
        return tn;
    }
}
