/*
 * Lazily created singleton that starts CDN uploads. Each upload call wraps the request data and
 * listener in a FileInfoRequest, executes it and returns it, so the caller keeps a handle to the
 * running request.
 */
package app.cdn;

import app.upload2.BaseRequest;
import app.upload2.FileInfoRequest;
import com.vivo.space.forum.utils.ForumUiUtils;

public final class CdnUploadManager {
    public ForumUiUtils uiUtils;
    public static CdnUploadManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance, and uiUtils is set
     * before the instance is published.
     */
    public static synchronized CdnUploadManager getInstance() {
        if (instance == null) {
            CdnUploadManager manager = new CdnUploadManager();
            manager.uiUtils = new ForumUiUtils();
            instance = manager;
        }
        return instance;
    }

    public final BaseRequest upload(CdnUploadRequestData requestData, CdnUploadListener listener) {
        // A null uiUtils makes upload return null and start nothing.
        if (this.uiUtils != null) {
            BaseRequest fileInfoRequest = new FileInfoRequest(requestData, listener);
            fileInfoRequest.execute();
            return fileInfoRequest;
        }
        return null;
    }
}
