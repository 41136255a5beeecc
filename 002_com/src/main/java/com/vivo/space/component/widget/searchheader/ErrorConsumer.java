/*
 * Receives a stream error, casts it to Throwable and drops it, so the failed stream ends without
 * logging or rethrowing.
 */
package com.vivo.space.component.widget.searchheader;

import app.util.function.ValueConsumer;

final class ErrorConsumer implements ValueConsumer {
    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

    public ErrorConsumer() {}
}
