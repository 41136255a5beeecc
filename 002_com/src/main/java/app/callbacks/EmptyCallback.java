package app.callbacks;

import report.ReporterCallback;

// Callback that does nothing.
public final class EmptyCallback implements ReporterCallback {}
