/*
 * Mutable result of a CDN upload that is handed to CdnUploadListener.onResult. It holds a status
 * code and error message, plus URL and ratio strings for the file, its thumbnail and its original.
 */
package app.cdn;

import app.im2.StringBuilderFactory;

public final class CdnUploadResponseData {
    public String errMsg;
    public String imageRatio;
    public int code;
    public String originUrl;
    public String fileType;
    public String originRatio;
    public String fileUrl;
    public String thumbRatio;
    public String fileId;
    public String thumbUrl;

    public CdnUploadResponseData() {
    }

    /**
     * The int argument is ignored, so this constructor acts like the no-argument one: code stays 0
     * and every string stays null.
     */
    public CdnUploadResponseData(int ignored) {
    }

    @Override
    public final String toString() {
        // Prints every field except fileId, under the label prefix CdnUploadRspData.
        return StringBuilderFactory.create("CdnUploadRspData{mCode=").append(this.code).append(", mErrMsg='").append(this.errMsg).append('\'').append(", mFileUrl='").append(this.fileUrl).append('\'').append(", mThumbUrl='").append(this.thumbUrl).append('\'').append(", mOriginUrl='").append(this.originUrl).append('\'').append(", mImageRatio='").append(this.imageRatio).append('\'').append(", mThumbRatio='").append(this.thumbRatio).append('\'').append(", mOriginRatio='").append(this.originRatio).append('\'').append(", mFileType='").append(this.fileType).append('\'').append('}').toString();
    }
}
