/*
 * Pair of no-argument callbacks for a card being shown or hidden.
 */
package app.branotro.card;

public interface OnCardStateCallback {
    void onShow();

    void onHide();
}
