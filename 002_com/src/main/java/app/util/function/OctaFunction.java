/*
 * Type for an eight-argument function; it declares no method.
 */
package app.util.function;

public interface OctaFunction<T1, T2, T3, T4, T5, T6, T7, T8, R> {

}
