package app.callbacks;

// Callback that does nothing.
public final class EmptyCallback implements Callback {}
