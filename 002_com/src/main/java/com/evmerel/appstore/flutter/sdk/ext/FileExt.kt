/*
 * Wraps java.io.File create, delete, mkdir, rename and copy operations in try/catch so that each
 * returns a Boolean instead of throwing, and logs each step through fLog. The four-flag copyTo is
 * the core. It checks the source, then prepares the destination with tryMkdirs, tryDelete and
 * tryCreateNewFile. It then delegates to kotlin.io's copy and cleans up with tryDelete on success
 * or failure. forceCopyTo and forceMoveTo are fixed flag presets of it.
 */
package com.evmerel.appstore.flutter.sdk.ext

import java.io.File

fun File.copyTo(
    toFile: File,
    deleteIfExists: Boolean,
    deleteIfSuccess: Boolean,
    deleteIfFailed: Boolean
): Boolean {
    fLog("copyTo: exists=${this.exists()} ,isFile=${this.isFile} ,from=${this.absolutePath} ,to=${toFile.absolutePath}")
    // Paths are compared as absolute strings before any existence check, so this returns true
    // without touching the disk, even when the file is missing.
    if (this.absolutePath == toFile.absolutePath) {
        // Same path, nothing to copy
        fLog("copyTo: quick break!!!!!!!!!!!!!!!!!!!!!!!!! origin file and toFile is the same file")
        return true
    }
    // A missing or directory source fails before anything at the destination is created or
    // removed.
    if (!this.exists() || !this.isFile) {
        fLog("copyTo: failed!!!!!!!!!!!!!!!!!!!!!!!!! not exists(${this.exists()}) or not isFile(${this.isFile})")
        return false
    }
    val parentFile = toFile.parentFile
    // The outcome of creating missing parents is only logged, not checked; the copy attempt still
    // runs.
    if (parentFile != null && !parentFile.exists()) {
        // Make sure the parent directory exists
        val result = parentFile.tryMkdirs()
        fLog("copyTo: try mkdirs parentFile \u3010${parentFile.absolutePath}\u3011,result=$result")
    }
    if (toFile.exists()) {
        if (!deleteIfExists) {
            fLog("copyTo: quick break!!!!!!!!!!!!!! toFile is exists, and deleteIfExists is false")
            return false
        }
        // A failed delete is only logged; the copy below still runs with overwrite set.
        val result = toFile.tryDelete()
        fLog("copyTo: try delete exists toFile ${toFile.absolutePath} ,result=$result")
    }
    val tryCreateNewFileResult = toFile.tryCreateNewFile()
    fLog("copyTo: try createNewFile ${toFile.absolutePath} ,result=$tryCreateNewFileResult")
    try {
        // Resolves to kotlin.io's copyTo(target, overwrite)
        this.copyTo(toFile, true)
        // Delete the source file if requested
        if (deleteIfSuccess) {
            val result = this.tryDelete()
            fLog("copyTo: delete fromFile ${this.absolutePath} ,result=$result")
        }
        fLog("copyTo: success\n")
        return true
    } catch (e: Throwable) {
        // Copy failed, remove the partially written toFile
        val result = toFile.tryDelete()
        fLog("copyTo: Exception!!!!!! try delete  toFile ${toFile.absolutePath} ,result=$result")
        // Optionally remove the source file as well
        if (deleteIfFailed) {
            val result2 = this.tryDelete()
            fLog("copyTo: Exception!!!!!! try delete fromFile ${this.absolutePath} ,result=$result2")
        }
        fLog("copyTo: Exception!!!!!! message: ", e)
        return false
    }
}

/**
 * Returns true if anything already exists at this path, including a directory. Otherwise it
 * returns createNewFile's result, or false if that call throws.
 */
fun File.tryCreateNewFile(): Boolean {
    return try {
        if (!this.exists()) {
            this.createNewFile()
        } else {
            true
        }
    } catch (e: Throwable) {
        fLog("tryCreateNewFile: ${this.absolutePath} Exception:", tr = e)
        false
    }
}

/**
 * A regular file is deleted directly and a directory recursively. A missing path, or one that is
 * neither a file nor a directory, counts as success, so false comes only from a failed delete or
 * an exception.
 */
fun File.tryDelete(): Boolean {
    return try {
        if (this.exists()) {
            if (this.isFile) {
                val result = this.delete()
                fLog("tryDelete: File ${this.absolutePath}, result=$result")
                result
            } else if (this.isDirectory) {
                val result = this.deleteRecursively()
                fLog("tryDelete: Dir Recursively ${this.absolutePath}, result=$result")
                result
            } else {
                fLog("tryDelete: File ${this.absolutePath}, but not file and not Dir")
                true
            }
        } else {
            fLog("tryDelete: File ${this.absolutePath}, but file not exists")
            true
        }

    } catch (e: Throwable) {
        fLog("tryDelete: File ${this.absolutePath} Exception: ${e.message}", tr = e)
        false
    }
}

/**
 * Returns true for any existing path, even a regular file, so true does not prove a directory
 * exists.
 */
fun File.tryMkdirs(): Boolean {
    return try {
        if (!this.exists()) {
            this.mkdirs()
        } else {
            true
        }
    } catch (e: Throwable) {
        fLog("tryMkdirs: ${this.absolutePath} Exception: ${e.message}", tr = e)
        false
    }
}

/**
 * Requires a regular-file source and clears an existing dest only when deleteIfExists is true,
 * which is the default. Parent creation and dest deletion are only logged, so the result comes
 * from renameTo unless an earlier check or an exception returns false first.
 */
fun File.tryRename(
    dest: File,
    deleteIfExists: Boolean = true,
): Boolean {
    return try {
        if (!this.exists() || !this.isFile) {
            fLog("tryRename: fast return, because ${this.absolutePath} exists=${this.exists()}, isFile=${this.isFile}")
            return false
        }
        val parentFile = dest.parentFile
        if (parentFile != null && !parentFile.exists()) {
            // Make sure the parent directory exists
            val result = parentFile.tryMkdirs()
            fLog("tryRename: try mkdirs parentFile \u3010${parentFile.absolutePath}\u3011,result=$result")
        }
        if (dest.exists()) {
            if (!deleteIfExists) {
                fLog("tryRename: fast return false, because dest File has exists")
                return false
            } else {
                ("tryRename: delete dest File ,result=" + dest.tryDelete()).let {
                    fLog(it)
                }
            }
        }
        val result = this.renameTo(dest)
        fLog("tryRename: result=$result")
        result
    } catch (e: Throwable) {
        fLog("tryRename: ${this.absolutePath} to ${dest.absolutePath} Exception: ${e.message}", tr = e)
        false
    }
}

/**
 *  Copies to toFile, replacing it if it already exists.
 */
fun File.forceCopyTo(toFile: File): Boolean {
    return this.copyTo(toFile, true, false, false)
}

/**
 *  Moves to toFile, replacing it if it already exists; the source is deleted afterwards or on failure.
 */
fun File.forceMoveTo(toFile: File): Boolean {
    // If the copy throws, the catch branch tries to remove both the partial target and the source.
    return this.copyTo(toFile, true, true, true)
}
