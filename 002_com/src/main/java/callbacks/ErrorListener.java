/*
 * Callback contract with one method taking an int code and a message string.
 */
package callbacks;

public interface ErrorListener {
     void onError(final int code, final String msg);
}
