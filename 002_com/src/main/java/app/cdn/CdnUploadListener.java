/*
 * Receives an upload's progress as progress-of-total counts, then its final response.
 */
package app.cdn;

public interface CdnUploadListener {
    void onResult(CdnUploadResponseData response);

    void onProgress(long progress, long total);
}
