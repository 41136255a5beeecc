package contract;

/**
 * The exchange-code rows hand a typed or listed code to their screen through this.
 * type is "2" for a typed code and "1" for a code taken from the service list.
 */
public interface ExchangeCodeNavigator {
    void submitExchangeCode(String code, String type);
}
