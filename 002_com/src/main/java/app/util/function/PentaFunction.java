/*
 * Type for a five-argument function; it declares no method.
 */
package app.util.function;

public interface PentaFunction<T1, T2, T3, T4, T5, R> {

}
