package storage;

import java.io.File;

import app.fileio.FileIo;

/**
 * A folder under the app's storage root (FileIo.getRootPath()): the first part names the kind,
 * such as "cache", and appendDir goes one folder deeper. getFilePath creates the folders.
 */
public final class StoragePath {
    private final StringBuilder path;

    public StoragePath(String type) {
        path = new StringBuilder(FileIo.getRootPath()).append(type).append(File.separator);
    }

    public StoragePath appendDir(String dir) {
        path.append(dir).append(File.separator);
        return this;
    }

    /**
     * The path of fileName in this folder, which exists afterwards if it can be created.
     */
    public String getFilePath(String fileName) {
        File dir = new File(path.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path + fileName;
    }
}
