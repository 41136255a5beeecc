package com.vivo.ic.multiwebview.multi.sys;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

/** Stand-in for the maker's web view SDK file permission helper (com.vivo.ic.multiwebview.multi.sys.PosixPermissionUtils). */
public class PosixPermissionUtils {

    public static void setPosixPermissions(Path path, Set<PosixFilePermission> permissions) throws IOException {
        Files.setPosixFilePermissions(path, permissions);
    }
}
