/*
 * Mutable holder for one CDN upload request: the file content or path, the user identity and
 * token, the signature key version, and numeric type codes. toString builds a debug string through
 * StringBuilderFactory. That string lists most fields but leaves out the raw file bytes,
 * signKeyVer and listener.
 */
package app.cdn;

import app.im2.StringBuilderFactory;
import im.auth.DeviceInfo;

public final class CdnUploadRequestData {
    public byte[] fileData;
    public long timeStamp;
    public String userName;
    public int appId;
    public String token;
    public String signKeyVer;
    public int accountType;
    public int fileType;
    public String fileMd5;
    public String fileName;
    public int pictureType;
    public String filePath;
    public DeviceInfo listener;

    @Override
    public final String toString() {
        // The labels use m-prefixed names such as mAppid and mAcctType that differ from the field
        // names. A log search by field name will therefore not find them.
        return StringBuilderFactory.create("CdnUploadRequestData{mFileMd5='").append(this.fileMd5).append('\'').append(", mAppid=").append(this.appId).append(", mUserName='").append(this.userName).append('\'').append(", mToken='").append(this.token).append('\'').append(", mTimeStamp=").append(this.timeStamp).append(", mAcctType=").append(this.accountType).append(", mFileType=").append(this.fileType).append(", mFileName='").append(this.fileName).append('\'').append(", mPictureType=").append(this.pictureType).append(", mFilePath='").append(this.filePath).append('\'').append('}').toString();
    }
}
