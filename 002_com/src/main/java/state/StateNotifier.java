package state;

/**
 * Hands a state value that a page reports (as a web page's script does) to the screen that shows
 * it.
 */
public final class StateNotifier {

    private StateNotifier() {
    }

    public interface ResultCallback {
        void onResult(Object value);
    }
}
