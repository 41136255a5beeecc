/*
 * Prints the exception's stack trace, then returns a new builder that starts with the given
 * string.
 */
package selvolor;

public final class StackTraceUtils {
  public static StringBuilder buildMessage(String string, Exception exception) {
    exception.printStackTrace();
    return new StringBuilder(string);
  }
}
