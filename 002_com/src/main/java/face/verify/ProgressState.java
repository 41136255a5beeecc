/*
 * Mutable pair of an enabled flag and a count; finalize only calls super.
 */
package face.verify;

public final class ProgressState {

    public boolean enabled;

    public int count;

    protected void finalize() throws Throwable {
        super.finalize();
    }
}
