/*
 * Single-method contract that maps a key string to a resolved string.
 */
package app.resolve;

public interface StringResolver {
	String resolve(String s);
}
