package app.upload2;

/**
 * The type every upload request is, as its senders hand it on and keep it by task id. It
 * declares nothing of its own.
 */
public interface BlurCallback {
}
