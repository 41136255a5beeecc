package com.vivo.ic.dm.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the download-manager SDK's storage path helper (no registry serves that SDK; the
 * repo holds no file of this package): builds a path of the given segments under the external
 * storage root, handing on to android.os.Environment.
 */
public final class CardMessageParser {

    private CardMessageParser() {
    }

    public static File buildPath(String[] segments) {
        return Environment.buildPath(Environment.getExternalStorageDirectory(), segments);
    }
}
