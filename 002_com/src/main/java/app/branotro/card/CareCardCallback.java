/*
 * Callback for care card events: state changes, failure messages, navigation requests and card
 * updates.
 */
package app.branotro.card;

public interface CareCardCallback {
    void onStateChanged(boolean changed, String key, CareSpuCardState state);

    void onFailure(String message);

    void onNavigate(String route, String target);

    void onCardUpdated(String cardId, CareSpuCardState state);
}
