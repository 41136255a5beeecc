/*
 * Abstract base whose subclasses turn a string into a parsed result object.
 */
package app.json;

public abstract class DataParser {
    public abstract Object parseData(String str);
}
