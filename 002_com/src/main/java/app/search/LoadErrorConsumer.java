/*
 * Casts its input to Throwable, which throws ClassCastException for any other type, and passes it
 * on with a loadNetData error prefix.
 */
package app.search;

import androidx.preference.c_2;

import app.util.function.ValueConsumer;

public final class LoadErrorConsumer implements ValueConsumer {
    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        c_2.d(new StringBuilder("loadNetData error:"), throwable, "SearchHeaderViewUtils");
    }
}
