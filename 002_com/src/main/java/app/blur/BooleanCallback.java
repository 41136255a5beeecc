package app.blur;

/** Receives a yes/no outcome, such as whether a blur could be applied. */
public interface BooleanCallback {
    void onResult(boolean result);
}
