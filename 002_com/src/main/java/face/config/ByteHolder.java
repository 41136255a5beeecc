/*
 * Wraps a byte array. copyBytes replaces it with a clone, so later writes to the caller's array no
 * longer show through, and it throws if the array is null.
 */
package face.config;

public final class ByteHolder {
    private byte[] bytes;

    public ByteHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final void copyBytes() {
        this.bytes = (byte[]) this.bytes.clone();
    }
}
