/*
 * Forwards a raw HashSet to Files.setPosixFilePermissions and lets IOException and other
 * exceptions reach the caller.
 */
package com.vivo.speechsdk.base.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;

public final class PosixPermissions {

 public static void setPosixPermissions(Path path, HashSet posixFilePermissions) throws IOException {
  Files.setPosixFilePermissions(path, posixFilePermissions);
 }
}
