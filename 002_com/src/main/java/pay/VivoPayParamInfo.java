package pay;

/**
 * The pay parameters the cashier hands to the wallet (SE) channel, parsed from the submit
 * response's JSON: the UnionPay transaction number that startSEPay takes.
 */
public final class VivoPayParamInfo {
    private String transactionNo;

    public String getTransactionNo() {
        return transactionNo;
    }
}
