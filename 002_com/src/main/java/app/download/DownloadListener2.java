/*
 * Callbacks for each stage of a download task's lifecycle, each receiving its TaskInfo.
 */
package app.download;

public interface DownloadListener2 {

    void onStart(TaskInfo task);
    void onSuccess(TaskInfo task);
    void onFinish(TaskInfo task);
    void onError(TaskInfo task);
    void onStop(TaskInfo task);
    void onProgressChanged(TaskInfo task);

}
