package androidx.core.graphics.drawable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** Sets the file's permissions. */
    public static void b(Path path, Set<PosixFilePermission> permissions) throws IOException {
        Files.setPosixFilePermissions(path, permissions);
    }
}
