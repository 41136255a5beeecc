package account;

/**
 * A screen that re-registers the account when the app switches to the extremely simple style
 * (browse mode), which resets the login state.
 */
public interface AccountRegisterable {
    void registerAccountForExtremeSimpleStyle();
}
