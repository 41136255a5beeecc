package app.fenbetix;

/**
 * The default way back, run by FenbeTixManager.executeFenbeTix when no server return path applies
 * or following it fails.
 */
public interface ReturnCallback {
    void onReturn();
}
