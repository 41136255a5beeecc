/*
 * Generic one-value callback; TurboJsBridge stores these raw as setters keyed by interface name.
 */
package pelvazo;

public interface ValueCallback2<T> {
    void accept(T t);
}
