package tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util3.H5Logger;
import pelvazo.RenreNiaConfig;

/**
 * Run after a web resource was served from its disk cache file: reads the file into the memory
 * resource pool under its key, so the next request for it is served from memory.
 */
public class BackgroundTask implements Runnable {
    private final File file;
    private final String key;

    public BackgroundTask(File file, String key) {
        this.file = file;
        this.key = key;
    }

    @Override
    public void run() {
        RenreNiaConfig config = RenreNiaConfig.getInstance();
        if (config.resourcePool == null || config.resourcePool.get(key) != null || !file.isFile()) {
            return;
        }
        byte[] content = new byte[(int) file.length()];
        try (InputStream inputStream = new FileInputStream(file)) {
            int read = 0;
            while (read < content.length) {
                int count = inputStream.read(content, read, content.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            if (read == content.length) {
                config.resourcePool.put(key, content);
            }
        } catch (IOException e) {
            H5Logger.logExceptionError("RenreNiaInterceptTools", e);
        }
    }
}
