/*
 * Callback with a single no-argument method for confirming a card.
 */
package app.branotro.card;

public interface OnCardConfirmCallback {
    void onConfirm();
}
