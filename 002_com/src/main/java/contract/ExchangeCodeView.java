package contract;

import model.ExchangeCodeResult;
import model.ExchangeListResult;

/**
 * What the exchange-code presenter shows: the service list, the logged-out and failed states, and
 * the outcome of an exchange.
 */
public interface ExchangeCodeView {
    void showToast(String message);

    void showExchangeMessage(String message);

    void showServices(ExchangeListResult result);

    void showLoadFailed();

    void showLoggedOut();

    void onExchangeSuccess(ExchangeCodeResult result);
}
