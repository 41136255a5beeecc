/*
 * Mutable holder for a file with its index and duration; the fields stay null and 0 until the
 * setters run, and no value is checked.
 */
package app.model2;

import java.io.File;

public final class FileInfo {
    private long duration;
    private File file;
    private int index;

    public final File getFile() {
        return this.file;
    }

    public final int getIndex() {
        return this.index;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final void setDuration(long j) {
        this.duration = j;
    }
}
