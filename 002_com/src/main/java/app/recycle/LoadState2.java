/*
 * Holds a string value and two one-way flags, exposed and reported. Both flags start false, and no
 * method here clears a flag once it is marked.
 */
package app.recycle;

public final class LoadState2 {
    private String value;
    private boolean exposed = false;
    private boolean reported = false;

    public final boolean isExposed() {
        return exposed;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isReported() {
        return reported;
    }

    public final void markReported() {
        reported = true;
    }

    public final void markExposed() {
        this.exposed = true;
    }

    public final void setValue(String str) {
        this.value = str;
    }
}
