/*
 * Runnable that the download task posts to the main thread to tell its listener there is not
 * enough disk space for the file.
 */
package download3;

final class DiskFullNotifier implements Runnable {
    final FileDownloadTask owner;

    DiskFullNotifier(FileDownloadTask owner, long length) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FileDownloadTask owner = this.owner;
        if (FileDownloadTask.getListener(owner) != null) {
            FileDownloadTask.getListener(owner).onDiskFull();
        }
    }
}
