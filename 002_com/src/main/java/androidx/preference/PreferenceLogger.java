package androidx.preference;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the search-words load: logs the throwable as an error.
 */
public final class PreferenceLogger implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) {
        c_2.d(new StringBuilder("loadSearchWords error:"), throwable, "SearchHeaderViewUtils");
    }
}
