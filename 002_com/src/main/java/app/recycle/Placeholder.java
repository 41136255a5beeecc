/*
 * Declares an empty final class with no fields, methods or state.
 */
package app.recycle;

public final class Placeholder {}
