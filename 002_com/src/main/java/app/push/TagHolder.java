/*
 * Immutable wrapper for a single tag string set at construction.
 */
package app.push;

public final class TagHolder {
    private final String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }

}
