/*
 * Holds the feedback page's state: a status code, the text the user typed and a hotline number.
 * Each is read and written through plain getters and setters, and toString prints all three.
 */
package app.fenlalin.bean;

/**
 * feedback Bean
 */
public final class FeedbackBean extends BaseBean {
    /**
     * Defaults to 0, so a bean whose status was never set reports 0.
     */
    private int mStatus = 0; // 状态码
    private String mInputContent; // 反馈的内容
    private String mHotLineNum; // 热线号码

    public final String getInputContent() {
        return mInputContent;
    }

    public final int getStatus() {
        return mStatus;
    }

    public final String getHotLineNum() {
        return mHotLineNum;
    }

    public final void setHotLineNum(String hotLineNum) {
        this.mHotLineNum = hotLineNum;
    }

    public final void setInputContent(String inputContent) {
        this.mInputContent = inputContent;
    }

    public final void setStatus(int status) {
        this.mStatus = status;
    }

    @Override
    public final String toString() {
        return "FeedbackBean{" + "mStatus=" + mStatus + ", mInputContent='" + mInputContent + '\'' + ", mHotLineNum='"
                + mHotLineNum + '\'' + '}';
    }
}
