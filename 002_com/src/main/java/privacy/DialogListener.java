package privacy;

/**
 * What a DisposableHolder keeps for the browse-mode retain dialog: a holder of that dialog.
 */
public interface DialogListener {
}
