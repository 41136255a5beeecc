/*
 * Type for a four-argument function; it declares no method.
 */
package app.util.function;

public interface QuadFunction<T1, T2, T3, T4, R> {

}
