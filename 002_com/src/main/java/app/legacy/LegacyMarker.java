/*
 * An empty deprecated class with no fields, methods or behavior of its own.
 */
package app.legacy;

@Deprecated
public class LegacyMarker {
}
