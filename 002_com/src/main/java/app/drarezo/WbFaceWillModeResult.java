/*
 * Write-only result holder: callers fill the video path, the will code and message, and the face
 * code and message through setters, and the values can be read back only through toString.
 */
package app.drarezo;

/**
 * WbFaceWillModeResultModel <br>
 * 意愿模式结果返回类<br>
 *  包含录制视频路径、刷脸结果code、刷脸决策msg等结果
 *
 *
 */
public final class WbFaceWillModeResult {


    /**
     * 意愿模式录制视频地址
     * */
    private String videoPath;
    /**
     * 意愿/银行/第三方决策code
     * */
    private String willCode;
    /**
     * 意愿/银行/第三方决策Desc
     * */
    private String willMsg;
    /**
     * 刷脸结果code
     * */
    private String faceCode;
    /**
     * 刷脸决策msg
     * */
    private String faceMsg;


    /**
     * 刷脸结果code
     * */
    public final void setFaceCode(final String str) {
        // Each setter overwrites the previous value with the reference passed, including null.
        faceCode = str;
    }
    /**
     * 刷脸决策msg
     * */
    public final void setFaceMsg(final String str) {
        faceMsg = str;
    }
    /**
     * 意愿结果视频地址
     * */
    public final void setVideoPath(final String str) {
        videoPath = str;
    }
    /**
     * 意愿结果决策code
     * */
    public final void setWillCode(final String str) {
        willCode = str;
    }
    /**
     * 意愿结果决策Desc
     * */
    public final void setWillMsg(final String str) {
        willMsg = str;
    }

    /**
     * 意愿结果所有获取结果
     * */
    @Override
    public final String toString() {
        // Output order differs from the field order, with videoPath last, e.g.
        // WbFaceWillModeResult{willCode='0', willMsg='ok', faceCode='0', faceMsg='ok',
        // videoPath='null'} when no path was set.
        final StringBuilder buf = new StringBuilder();
        buf.append("WbFaceWillModeResult");
        buf.append("{");
        buf.append("willCode='");
        buf.append(willCode);
        buf.append("', ");
        buf.append("willMsg='");
        buf.append(willMsg);
        buf.append("', ");
        buf.append("faceCode='");
        buf.append(faceCode);
        buf.append("', ");
        buf.append("faceMsg='");
        buf.append(faceMsg);
        buf.append("', ");
        buf.append("videoPath='");
        buf.append(videoPath);
        buf.append("'}");
        return buf.toString();
    }


}
