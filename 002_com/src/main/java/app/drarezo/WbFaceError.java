/*
 * Mutable holder for an error's domain, code, description and reason, filled through setters and
 * read through getters; toString renders all four fields in quotes in a fixed order.
 */
package app.drarezo;

/**
 * WbFaceErrorModel<br>
 * 错误信息封装类<br>
 * 使用时，可以调用{@link #getDomain 获取错误领域}、{@link #getCode 获取错误代码}、{@link #getDesc
 * 获取错误描述}等对错误进行分类
 *
 */
public final class WbFaceError {

    private String domain;
    private String code;
    private String desc;
    private String reason;


    public final String getCode() {
        return code;
    }

    public final String getDesc() {
        return desc;
    }

    /**
     * 获取错误领域
    * */
    public final String getDomain() {
        return domain;
    }

    public final String getReason() {
        return reason;
    }

    /**
     * Setters store the reference as given; no check is made on null or empty input.
     */
    public final void setCode(final String str) {
        code = str;
    }

    public final void setDesc(final String str) {
        desc = str;
    }

    public final void setDomain(final String str) {
        domain = str;
    }

    public final void setReason(final String str) {
        reason = str;
    }

    @Override
    public final String toString() {
        // A field never set appends as the text null, so a fresh instance prints
        // WbFaceError{domain='null', code='null', desc='null', reason='null'}.
        final StringBuilder buf = new StringBuilder();
        buf.append("WbFaceError");
        buf.append("{");
        buf.append("domain='");
        buf.append(domain);
        buf.append("', ");
        buf.append("code='");
        buf.append(code);
        buf.append("', ");
        buf.append("desc='");
        buf.append(desc);
        buf.append("', ");
        buf.append("reason='");
        buf.append(reason);
        buf.append("'}");

        return buf.toString();
    }

}
