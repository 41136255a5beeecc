/*
 * Type for a three-argument function; it declares no method.
 */
package app.util.function;

public interface TriFunction<T1, T2, T3, R> {

}
