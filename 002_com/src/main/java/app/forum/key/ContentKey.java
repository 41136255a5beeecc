/*
 * Key type whose equals returns true for the identical instance and false for any object that is
 * not a ContentKey, null included.
 */
package app.forum.key;

public final class ContentKey {

    public final String getKey() {
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ContentKey) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
