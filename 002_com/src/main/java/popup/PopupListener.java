package popup;

/**
 * Told when the new-product popup over the main tab screen has closed.
 */
public interface PopupListener {
    /**
     * @param isCheckTab true when the user closed the popup without opening its ad
     */
    void onNewProductPopupClosed(boolean isCheckTab);
}
