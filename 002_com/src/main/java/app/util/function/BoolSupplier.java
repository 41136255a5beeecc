/*
 * Functional interface supplying a boolean result from no arguments.
 */
package app.util.function;

/**
 * @Description 提供一个布尔值结果
 */

public interface BoolSupplier {

    boolean getAsBoolean();

}
